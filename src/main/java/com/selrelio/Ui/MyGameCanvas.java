/*
 * Keeps the game's one current screen and switches it by a state number. setST disposes the old
 * GameScreen, stores the number in the static gameStatus that other code reads, builds the
 * matching screen and calls its init. The constructor publishes itself in myGameCanvas and opens
 * the preferences store saveData.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.selrelio.GameLogic.GameEngine;
import com.selrelio.util.GameScreen;

/** 状态机: setST 释放当前画面, 再建立并初始化下一个。层由调用者清除。 */
public class MyGameCanvas {
	public static MyGameCanvas myGameCanvas;
	public static int gameStatus;
	public static Preferences saveData;
	public GameScreen screen;

	public MyGameCanvas() {
		myGameCanvas = this;
		saveData = Gdx.app.getPreferences("gameData");
	}

	public void setST(int state) {
		if (screen != null) {
			screen.dispose();
		}
		// gameStatus changes before the new screen is built, so its constructor and init already
		// see the new state.
		gameStatus = state;
		switch (state) {
		case 0:
			screen = new GameCover();
			break;
		case 1:
			screen = new GameOpen();
			break;
		case 2:
			screen = new GameEngine();
			break;
		case 3:
			screen = new GameLoad();
			break;
		case 4:
			screen = new GameMap();
			break;
		case 13:
			screen = new GameNewMap();
			break;
		case 14:
			screen = new PersonalAchievements();
			break;
		case 15:
			screen = new GameEndless();
			break;
		}
		screen.init();
	}
}
