package com.selrelio.GameShot;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zifeiyu.Actors.ActorImage;

/** 子弹: 每帧沿 angle 度 (数学方向, -90 向下) 飞 speed/60 像素。status 19 = 已爆炸, 下次 moveShot 时移除。 */
public class GameShot extends ActorImage {

	public int type;
	public int status;
	int speed, angle;
	/** 玩家炮弹到目标点还要飞的帧数, 到 0 时爆炸; 技能炮弹为 -1。 */
	public int life = -1;
	/** 玩家炮弹的目标点 */
	public float targetX, targetY;

	public GameShot(int x, int y, int type, int status, int speed, int angle) {
		super(5003, x, y);
		this.type = type;
		this.status = status;
		this.speed = speed;
		this.angle = angle;
		setTouchable(Touchable.disabled);
	}

	public void move() {
		double a = Math.toRadians(angle);
		moveBy((float) (Math.cos(a) * speed / 60), (float) (-Math.sin(a) * speed / 60));
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
