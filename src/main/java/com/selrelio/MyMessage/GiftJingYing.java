/*
 * Opens gift panel 12 through GiftBase.open; GiftBase.free(12) closes it.
 */
package com.selrelio.MyMessage;

/** 精英礼包面板 (下标 12)。 */
public class GiftJingYing {

	public GiftJingYing(int posType) {
		GiftBase.open(12, posType);
	}
}
