package com.selrelio.MyMessage;

/** 高富帅礼包面板 (giftName 1)。posType 0 商城, 1 弹出。 */
public class GiftGaofushuai {

	public GiftGaofushuai(int posType) {
		GiftBase.open(1, posType);
	}

	public static void free() {
		GiftBase.free(1);
	}
}
