/*
 * Opens gift panel 1 through GiftBase.open, replacing any panel 1 already shown.
 */
package com.selrelio.MyMessage;

/** 从商城进入的高富帅礼包面板 (giftName 1)。 */
public class GiftGaofushuai2 {

	public GiftGaofushuai2(int posType) {
		GiftBase.open(1, posType);
	}
}
