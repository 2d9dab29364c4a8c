package com.selrelio.Ui;

import com.selrelio.MyMessage.GiftGaofushuai;

/** 暂停菜单的礼包按钮。 */
public class GameGift {

	/** 弹出高富帅礼包; type 为 posType, index 未用 */
	public static void gaofushuaiGift(int type, int index) {
		new GiftGaofushuai(type);
	}
}
