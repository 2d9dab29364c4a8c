package com.selrelio.MyMessage;

/** 补充无敌盾面板 (giftName 4 补充狂暴)。posType 0 商城, 1 弹出。 */
public class GiftWudi {

	public GiftWudi(int posType) {
		GiftBase.open(4, posType);
	}

	public static void free() {
		GiftBase.free(4);
	}
}
