/*
 * Manages the top-layer gold icon gj and the goldEffects list of flying coins that
 * GoldsJump.runMove moves.
 */
package com.selrelio.Ui;

import java.util.Vector;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;

/** 金币图标 gj (顶栏金币数左边) 与飞向它的金币。 */
public class GoldShap {

	public static ActorImage gj;
	public static Vector<Actor> goldEffects = new Vector<Actor>();
	/** 得到金币时置位: 下一帧 runGold 放出飞向 gj 的金币 */
	public static boolean isGoldJump;

	public static void goldShap() {
		// The old icon is removed first, so repeated calls leave a single icon.
		GameStage.removeActor(gj);
		gj = new ActorImage(4004, 541, 7);
		gj.setTouchable(Touchable.disabled);
		GameStage.addActorToTopLayer(gj);
	}

	/** 从屏幕中央放出 8 枚金币, 由 GoldsJump.runMove 移动。 */
	public static void runGold() {
		// The flag is cleared first, so one grant spawns one burst.
		isGoldJump = false;
		for (int i = 0; i < 8; i++) {
			// Two rows of four coins, 30 px apart across and 40 px apart down: i=5 lands at
			// 350,240.
			ActorImage g = new ActorImage(4004, 380 + (i % 4 - 2) * 30, 200 + (i / 4) * 40);
			g.setTouchable(Touchable.disabled);
			GameStage.addActorToTopLayer(g);
			goldEffects.add(g);
		}
	}
}
