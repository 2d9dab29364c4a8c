package com.selrelio.MyMessage;

/** 补充金币面板 (giftName 2)。posType 0 商城, 1 弹出。 */
public class Giftgold {

	public Giftgold(int posType) {
		GiftBase.open(2, posType);
	}

	public static void free() {
		GiftBase.free(2);
	}
}
