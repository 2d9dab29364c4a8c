/*
 * Tracks whether today's daily gift was claimed by comparing a day string with the one saved under
 * "meirilibaoDay".
 */
package com.selrelio.GameLogic;

import java.util.Calendar;

import com.selrelio.Ui.GameOpen;
import com.selrelio.Ui.MyGameCanvas;

/** 每日礼包日期: 存档键 "meirilibaoDay" 记下领取的那天, 别的日子礼包可领。 */
public class GameData2 {

	/** 今天的礼包还没领; 每次打开主菜单时由 GameOpen.init 重新判断 */
	public static boolean meirilibao;

	public static boolean notClaimedToday() {
		return !today().equals(MyGameCanvas.saveData.getString("meirilibaoDay", ""));
	}

	static String today() {
		Calendar c = GameOpen.calendar;
		// GameOpen.calendar must be set first. Calendar months start at 0, hence the +1.
		return c.get(Calendar.DAY_OF_MONTH) + "," + (c.get(Calendar.MONTH) + 1) + "," + c.get(Calendar.YEAR);
	}

	public static void writeDay() {
		MyGameCanvas.saveData.putString("meirilibaoDay", today());
		MyGameCanvas.saveData.flush();
	}
}
