/*
 * Loading screen. init shows a splash and resets a frame counter. run waits 20 frames, then sets
 * endless mode from gameRank, clears the layers, switches to state 2 and builds the battle, either
 * through GameWarEndless or by picking the wave data for the chosen level.
 */
package com.selrelio.Ui;

import com.selrelio.GameDatabase.ReadRankEnemy1;
import com.selrelio.GameDatabase.ReadRankEnemy2;
import com.selrelio.GameDatabase.ReadRankEnemy3;
import com.selrelio.GameDatabase.ReadRankEnemy4;
import com.selrelio.GameLogic.GameEngine;
import com.selrelio.GameLogic.GameWarEndless;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameScreen;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;

/** 载入战斗(状态3): 显示载入画面, 之后按 gameRank 建立战斗 (>= 1000 为无尽模式), 进入状态2。 */
public class GameLoad extends GameScreen {
	int count;

	@Override
	public void init() {
		count = 0;
		new ActorImage(5024, 0, 0, 0, GameLayer.ui);
	}

	@Override
	public void run() {
		// run returns on calls 1 to 19; setup happens on the 20th call.
		if (++count < 20) {
			return;
		}
		GameEngine.isIntoEndlessMode = GameEngine.gameRank >= 1000;
		GameStage.clearAllLayers();
		MyGameCanvas.myGameCanvas.setST(2);
		if (GameEngine.isIntoEndlessMode) {
			GameWarEndless.loadPosData();
			GameWarEndless.initWar();
			GameWarEndless.addFinghting();
		} else {
			short[][][][][] chapters = { ReadRankEnemy1.enemyData, ReadRankEnemy2.enemyData, ReadRankEnemy3.enemyData,
					ReadRankEnemy4.enemyData };
			// gameRank splits into chapter and level by 6: rank 14 gives chapter 2, level 2. Ranks
			// 0 to 23 cover the four chapters.
			GameEngine.engine.waves = chapters[GameEngine.gameRank / 6][GameEngine.gameRank % 6];
			GameEngine.engine.startWave(GameEngine.engine.waves[0]);
		}
	}

	@Override
	public void dispose() {
	}
}
