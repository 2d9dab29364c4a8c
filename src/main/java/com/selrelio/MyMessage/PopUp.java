/*
 * Provides two helpers that draw on the max layer. One plays a looping particle burst centred on a
 * button. The other credits gold through BuySuccess.addGold and shows a short-lived panel with the
 * amount.
 */
package com.selrelio.MyMessage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.Ui.BuySuccess;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Actors.ActorNum;
import com.zifeiyu.Particle.GameParticleGroup;

/** 领取弹窗与按钮粒子。 */
public class PopUp {

	/** 最近一个按钮的粒子 */
	public static GameParticleGroup okP;

	/** 按钮粒子: 在按钮中心每 1.6 秒闪一次, 放在 max 层 */
	public static GameParticleGroup AnNiuLiZi(final Actor button, float scale) {
		okP = new GameParticleGroup(79);
		// A local copy is captured so the loop keeps firing this group even after a later call
		// replaces okP.
		final GameParticleGroup p = okP;
		// The origin holds the button's centre in the button's position coordinates and is reused
		// as the burst point on every cycle.
		p.setOrigin(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
		p.setScale(scale);
		p.addAction(Actions.forever(Actions.sequence(Actions.run(new Runnable() {
			public void run() {
				p.start(p.getOriginX(), p.getOriginY());
			}
		}), Actions.delay(1.6f))));
		GameStage.addActorToMyStage(GameLayer.max, p);
		return p;
	}

	/** 领取金币并弹出提示 (1.5 秒后淡出)。后四个参数只随调用者给出, 不发放其他东西。 */
	public static void linqu(int gold, int a, int b, int c, int d) {
		BuySuccess.addGold(gold);
		Group g = new Group();
		new ActorImage(8098, 0, 0, g);
		new ActorImage(153, 20, 30, g);
		g.addActor(new ActorNum(3, gold, 100, 50, 0, GameLayer.max, false));
		g.setPosition(290, 185);
		g.addAction(Actions.sequence(Actions.delay(1.5f), Actions.fadeOut(0.3f), Actions.removeActor()));
		GameStage.addActorToMyStage(GameLayer.max, g);
	}
}
