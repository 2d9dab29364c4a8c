package com.selrelio.MyMessage;

/** 补充寒冰阵面板 (giftName 3)。posType 0 商城, 1 弹出。 */
public class GiftIce {

	public GiftIce(int posType) {
		GiftBase.open(3, posType);
	}

	public static void free() {
		GiftBase.free(3);
	}
}
