/*
 * Redeems a gift code. It looks up the trimmed code in gifts, rejects unknown or already-used
 * codes, marks the code used in saveData, then grants gold and three skills through BuySuccess.
 */
package com.selrelio.RedeemCode;

import java.util.HashMap;

import com.selrelio.GameEntry.GameMain;
import com.selrelio.Ui.BuySuccess;
import com.selrelio.Ui.MyGameCanvas;

/** 兑换码礼包。有效码表出厂为空: 不认任何码; 每个码只能用一次 (存档键 "activeGift"+码)。 */
public class ActiveGiftsData {

	/** 码 -> {金币, 寒冰阵, 无敌盾, 核弹} */
	public static final HashMap<String, int[]> gifts = new HashMap<String, int[]>();

	public static void getActiveGifts(String code) {
		// The code is trimmed here and for the save key, so " ABC" and "ABC" share one reward and
		// one used-flag.
		int[] g = gifts.get(code.trim());
		if (g == null) {
			GameMain.myMessage.showStr("激活码无效");
			return;
		}
		String key = "activeGift" + code.trim();
		if (MyGameCanvas.saveData.getBoolean(key)) {
			GameMain.myMessage.showStr("激活码已使用");
			return;
		}
		// The used-flag is written before any reward is granted.
		MyGameCanvas.saveData.putBoolean(key, true);
		BuySuccess.addGold(g[0]);
		// g[1..3] go to skills 0..2, so each row needs at least four entries.
		for (int i = 0; i < 3; i++) {
			BuySuccess.addSkill(i, g[i + 1]);
		}
		MyGameCanvas.saveData.flush();
		GameMain.myMessage.showStr("领取成功");
	}
}
