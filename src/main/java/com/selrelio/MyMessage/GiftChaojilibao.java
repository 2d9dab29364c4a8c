package com.selrelio.MyMessage;

/** 超值大礼包面板 (giftName 0)。posType 0 商城, 1 弹出。 */
public class GiftChaojilibao {

	/** 技能不足时弹出的超值礼包 */
	public static boolean isChaoZhi;

	public GiftChaojilibao(int posType) {
		GiftBase.open(0, posType);
	}

	public static void free() {
		GiftBase.free(0);
	}
}
