/*
 * Models one enemy actor. The constructor copies hp, speed, gold, attack, image and points from
 * the table row for its type and centres the actor on the road y at x 800. GameEngine calls run
 * each frame to walk it left or attack, and injured calls GameEngine.killed when hp reaches 0.
 */
package com.selrelio.GameSprites;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.GameDatabase.DatabaseEnemy;
import com.selrelio.GameLogic.GameEngine;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.tools.GameRandom;

/**
 * 敌人: 从右边 (x = 800) 的一条路出场, 向左走到基地, 到达后每 60 帧攻击基地一次。
 * 数据取 DatabaseEnemy.enemyDatabase[type]。18-20 类第一次受伤时瞬移躲开。
 */
public class GameSprite extends ActorImage {

	public int type;
	public int hp;
	public int gold, points;
	int speed, attack, hitCount;
	public boolean isShunYi;
	public boolean isPlaySoundOne;
	public boolean isSlow;

	public GameSprite(int type, int y) {
		super(DatabaseEnemy.enemyDatabase[type][4]);
		int[] d = DatabaseEnemy.enemyDatabase[type];
		this.type = type;
		hp = d[0];
		speed = d[1];
		gold = d[2];
		attack = d[3];
		points = d[15];
		setPosition(800, y - getHeight() / 2);
		setTouchable(Touchable.disabled);
	}

	/** 每帧: 冰冻时速度为三分之一。 */
	public void run() {
		if (getX() > GameEngine.BASE_X) {
			// speed is in pixels per second, divided by 60 for each frame and clamped so the enemy
			// stops exactly at BASE_X. Example: speed 60 moves 1 px a frame, or 1/3 px while
			// slowed.
			setX(Math.max(GameEngine.BASE_X, getX() - (isSlow ? speed / 3f : speed) / 60));
		} else if (++hitCount % 60 == 0) {
			GameEngine.engine.hurtBase(attack);
		}
	}

	/** 瞬移 */
	public void setShunYiXY() {
		setPosition(GameRandom.result(400, 740), GameRandom.result(80, 340));
	}

	public void injured(int hurt) {
		// Dead enemies ignore further hits, so killed runs once per enemy.
		if (hp <= 0) {
			return;
		}
		if (type >= 18 && type <= 20 && !isShunYi) {
			isShunYi = true;
			setShunYiXY();
			return;
		}
		hp -= hurt;
		if (hp <= 0) {
			GameEngine.engine.killed(this);
		}
	}

	public void injured(int hurt, int kind, boolean isSkill) {
		injured(hurt);
	}
}
