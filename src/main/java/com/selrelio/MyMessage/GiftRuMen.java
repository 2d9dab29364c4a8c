/*
 * Opens gift panel 11 through GiftBase.open; GiftBase.free(11) closes it.
 */
package com.selrelio.MyMessage;

/** 入门礼包面板 (下标 11)。 */
public class GiftRuMen {

	public GiftRuMen(int posType) {
		GiftBase.open(11, posType);
	}
}
