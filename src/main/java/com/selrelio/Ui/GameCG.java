/*
 * Adds the menu background image to the ui layer with touch disabled, so taps pass through to what
 * lies above it.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;

/** 主菜单背景图, 放在 ui 层最底下。 */
public class GameCG {

	public static void initCG() {
		ActorImage bg = new ActorImage(4002);
		bg.setTouchable(Touchable.disabled);
		GameStage.addActorToUiLayer(bg);
	}
}
