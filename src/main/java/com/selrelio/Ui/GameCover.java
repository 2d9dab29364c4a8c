/*
 * Cover screen. init adds one full-screen image; clicking it clears every layer and switches to
 * state 1. isGameCover is true between init and dispose.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.util.GameScreen;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;

/** 封面(状态0): 点击任意处进入主菜单。 */
public class GameCover extends GameScreen {
	public static boolean isGameCover;

	@Override
	public void init() {
		isGameCover = true;
		ActorImage cover = new ActorImage(1000);
		GameStage.addActorToUiLayer(cover);
		cover.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Layers are cleared before setST so the next screen starts empty.
				GameStage.clearAllLayers();
				MyGameCanvas.myGameCanvas.setST(1);
			}
		});
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		isGameCover = false;
	}
}
