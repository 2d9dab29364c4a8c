/*
 * Moves each flying coin a fifth of its remaining distance toward the gold icon on each call, and
 * removes it once it is within 20 px. removeGoldEffect clears all coins and the icon.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.util.GameStage;

/** 金币飞向金币图标 (没有图标时飞向它在顶栏的位置), 到达后消失。 */
public class GoldsJump {

	public static void runMove() {
		// Falls back to 541,7, where goldShap creates the icon, when gj is null or not on a stage.
		float tx = GoldShap.gj != null && GoldShap.gj.getStage() != null ? GoldShap.gj.getX() : 541;
		float ty = GoldShap.gj != null && GoldShap.gj.getStage() != null ? GoldShap.gj.getY() : 7;
		// Iterates backwards so that removing by index does not skip the next coin.
		for (int i = GoldShap.goldEffects.size() - 1; i >= 0; i--) {
			Actor g = GoldShap.goldEffects.get(i);
			float dx = tx - g.getX(), dy = ty - g.getY();
			// 400 is 20 squared, so no square root is needed.
			if (dx * dx + dy * dy < 400) {
				GameStage.removeActor(g);
				GoldShap.goldEffects.remove(i);
			} else {
				g.setPosition(g.getX() + dx * 0.2f, g.getY() + dy * 0.2f);
			}
		}
	}

	/** 离开画面时: 飞行中的金币和金币图标都移除。 */
	public static void removeGoldEffect() {
		for (Actor g : GoldShap.goldEffects) {
			GameStage.removeActor(g);
		}
		GoldShap.goldEffects.removeAllElements();
		GameStage.removeActor(GoldShap.gj);
	}
}
