/*
 * New-map screen: a background on the ui layer and a back button on the top layer. The back button
 * plays the click sound, clears all layers and returns to state 4.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameScreen;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;

/** 新地图画面(状态13): 底图和返回键, 返回键回到关卡地图(状态4)。 */
public class GameNewMap extends GameScreen {

	@Override
	public void init() {
		GameStage.addActorToMyStage(GameLayer.ui, new ActorImage(4));
		final ActorImage back = new ActorImage(232);
		back.setPosition(-11, -8);
		GameStage.addActorToMyStage(GameLayer.top, back);
		back.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				MapData.sound.playSound(5);
				GameStage.clearAllLayers();
				MyGameCanvas.myGameCanvas.setST(4);
			}
		});
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
	}
}
