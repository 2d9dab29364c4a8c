package com.selrelio.MyMessage;

/** 终极武器大礼包面板 (giftName 6)。posType 0 商城, 1 弹出。 */
public class GiftTiaoZhan {

	public GiftTiaoZhan(int posType) {
		GiftBase.open(6, posType);
	}

	public static void free() {
		GiftBase.free(6);
	}
}
