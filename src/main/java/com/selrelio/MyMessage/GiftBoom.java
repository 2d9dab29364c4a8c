package com.selrelio.MyMessage;

import com.badlogic.gdx.scenes.scene2d.Group;

/** 补充核弹面板 (giftName 5)。posType 0 商城, 1 弹出。bigG 在显示时非空。 */
public class GiftBoom {

	public static Group bigG;

	public GiftBoom(int posType) {
		bigG = GiftBase.open(5, posType);
	}

	public static void free() {
		GiftBase.free(5);
	}
}
