/*
 * Resumes battle by clearing GameEngine.isMidMenu, the pause-menu flag.
 */
package com.selrelio.Ui;

import com.selrelio.GameLogic.GameEngine;

/** 暂停菜单的"继续": 战斗接着进行。 */
public class GameContinue {

	public static void initGameContinue() {
		GameEngine.isMidMenu = false;
	}
}
