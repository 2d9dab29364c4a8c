/*
 * Defeat overlay on the top layer. Its button clears isLose, saves through GameEngine.saveData,
 * then clears the layers, goes to state 4 and starts music 3.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GameLogic.GameEngine;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;

/** 失败界面: 基地被毁时显示, 按钮存档后回到关卡地图(状态4)。 */
public class GameLose {

	public static boolean isLose;

	public static void initLose() {
		isLose = true;
		GameStage.addActorToTopLayer(new ActorImage(16));
		GameStage.addActorToTopLayer(new ActorImage(5025, 180, 100));
		ActorImage ok = new ActorImage(5026, 320, 340);
		GameStage.addActorToTopLayer(ok);
		ok.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MapData.sound.playSound(5);
				isLose = false;
				// The save happens before the layers are cleared and the state changes.
				GameEngine.saveData();
				GameStage.clearAllLayers();
				MyGameCanvas.myGameCanvas.setST(4);
				MapData.sound.playMusic(3);
			}
		});
	}
}
