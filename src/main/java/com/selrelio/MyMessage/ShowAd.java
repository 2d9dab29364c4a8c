/*
 * Shows an interstitial ad through GameMain.myMessage.showAd. gogogo always shows it; the
 * constructor shows it only when isAD is true and GameMarket.isguanbi is false.
 */
package com.selrelio.MyMessage;

import com.selrelio.GameEntry.GameMain;
import com.selrelio.Ui.GameMarket;

/** 插屏广告。 */
public class ShowAd {

	/** 广告版时弹插屏; 商城开着 (isguanbi) 时不弹 */
	public ShowAd() {
		if (!GameMarket.isguanbi && GameMain.myMessage.isAD()) {
			gogogo();
		}
	}

	/** 直接弹插屏 */
	public static void gogogo() {
		GameMain.myMessage.showAd(-1, null);
	}
}
