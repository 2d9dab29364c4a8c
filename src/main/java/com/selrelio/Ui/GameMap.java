/*
 * Builds the level grid. A locked cell gets a plain image. An open cell gets a numbered button;
 * its click stores chapter and level in playInfo, resets playInfo[3], sets gameRank and goes to
 * loading state 3. A back button returns to state 1.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GameLogic.GameEngine;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameScreen;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Actors.ActorNum;

/** 关卡地图(状态4): 4章 x 6关, MapData.rankMap 开启的关可选; 选关设 playInfo 与 gameRank 后进入载入(状态3)。 */
public class GameMap extends GameScreen {

	@Override
	public void init() {
		// Reset so the pause flag does not carry into the next battle.
		GameEngine.isMidMenu = false;
		new ActorImage(5020, 0, 0, 0, GameLayer.ui);
		for (int c = 0; c < 4; c++) {
			for (int l = 0; l < 6; l++) {
				if (MapData.rankMap[c][l] != 1) {
					// Cells are 105 px apart within a row and 90 px apart between chapters:
					// chapter 2, level 3 sits at 415,230.
					new ActorImage(5022, 100 + l * 105, 50 + c * 90, 1, GameLayer.ui);
					continue;
				}
				ActorImage b = new ActorImage(5021, 100 + l * 105, 50 + c * 90, 1, GameLayer.ui);
				// The label shows chapter and level counted from 1, so c=0, l=2 shows 1 and 3.
				// Touch is off so taps reach the button.
				new ActorNum(0, c + 1, l + 1, 2, (int) b.getX() + 28, (int) b.getY() + 20, 2, GameLayer.ui)
						.setTouchable(Touchable.disabled);
				final int chapter = c, level = l;
				b.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						MapData.sound.playSound(5);
						MapData.playInfo[0] = chapter;
						MapData.playInfo[1] = level;
						MapData.playInfo[3] = 0;
						// Chapter 3, level 5 gives 23, the last rank GameLoad can split back into
						// chapter and level.
						GameEngine.gameRank = chapter * 6 + level;
						GameStage.clearAllLayers();
						MyGameCanvas.myGameCanvas.setST(3);
					}
				});
			}
		}
		new ActorImage(5023, 10, 420, 1, GameLayer.ui).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MapData.sound.playSound(5);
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
	}
}
