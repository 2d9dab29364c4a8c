/*
 * Opens gift panel 13 through GiftBase.open; GiftBase.free(13) closes it.
 */
package com.selrelio.MyMessage;

/** 战神礼包面板 (下标 13)。 */
public class GiftZhanShen {

	public GiftZhanShen(int posType) {
		GiftBase.open(13, posType);
	}
}
