/*
 * Asks for exit confirmation by posting GameActivity.me.dialog1 to the activity's handler, so it
 * runs on that handler's thread.
 */
package com.selrelio.Ui;

import com.selrelio.kbz.hengsaojiangshi.success.GameActivity;

/** 退出游戏对话框: 在界面线程弹出 GameActivity.dialog1() ("是否退出游戏?")。 */
public class GameExit {

	public GameExit() {
		GameActivity.me.handler.post(new Runnable() {
			public void run() {
				GameActivity.me.dialog1();
			}
		});
	}
}
