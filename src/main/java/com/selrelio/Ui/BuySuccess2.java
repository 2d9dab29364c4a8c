/*
 * Delivers a gift again through BuySuccess.success, so the grants, the spend total and the message
 * are identical.
 */
package com.selrelio.Ui;

/** 补单发放: 与支付成功相同。 */
public class BuySuccess2 {

	public static void success(int index) {
		BuySuccess.success(index);
	}
}
