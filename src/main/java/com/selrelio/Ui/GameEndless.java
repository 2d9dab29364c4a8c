/*
 * Endless-mode entry screen. init shows each MapData.superWar value as a number and wires two
 * buttons. Start sets isIntoEndlessMode, then either settles earlier endless progress through
 * GameWin.initEndlessWin or, on a first run, resets the wave count, sets gameRank to 1000 and goes
 * to loading state 3. Back clears the flag and returns to state 1.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GameLogic.GameEngine;
import com.selrelio.GameLogic.GameWarEndless;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameScreen;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Actors.ActorNum;

/** 无尽模式入口(状态15, 占位画面): 各关到达的波数, 开始和返回。 */
public class GameEndless extends GameScreen {
	ActorImage start, back;

	@Override
	public void init() {
		new ActorImage(6610, 0, 0, 0, GameLayer.ui);
		for (int i = 0; i < MapData.superWar.length; i++) {
			// One row per superWar entry, 50 pixels apart.
			new ActorNum(5, MapData.superWar[i], 450, 145 + i * 50, 1, GameLayer.ui);
		}
		start = new ActorImage(6612, 290, 370, 1, GameLayer.ui);
		back = new ActorImage(6613, 20, 20, 1, GameLayer.ui);
		start.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MapData.sound.playSound(5);
				// Start is disabled at once, so repeated taps don't run this handler again during
				// the transition.
				start.setTouchable(Touchable.disabled);
				GameEngine.isIntoEndlessMode = true;
				int played = 0;
				for (int i = 0; i < MapData.superWar.length; i++) {
					played += MapData.superWar[i];
				}
				// 打过的先结算全部奖励, 再由 GameWin 进入载入
				if (played > 0) {
					GameWin.initEndlessWin(1);
				} else {
					GameWarEndless.warNum = 0;
					// GameLoad treats a gameRank of 1000 or more as endless mode.
					GameEngine.gameRank = 1000;
					GameStage.clearAllLayers();
					MyGameCanvas.myGameCanvas.setST(3);
				}
			}
		});
		back.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MapData.sound.playSound(5);
				GameEngine.isIntoEndlessMode = false;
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
