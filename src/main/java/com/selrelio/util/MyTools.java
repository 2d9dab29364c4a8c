/*
 * Keeps one lazily created MyTools that holds configuration switches and numbers. Callers fetch it
 * with getIntance and store values through the setters.
 */
package com.selrelio.util;

/** 后台配置的开关 (XiaXing.initSGManager 设置)。 */
public class MyTools {
	static MyTools me;
	boolean xinshoulibaoprice, lingQu, quanPingKouFei, zhuanPan, popGift, noService;
	int priceType, loadTime, zhuanPanTime;

	/**
	 * The first call creates the instance; each later call returns that same object.
	 */
	public static MyTools getIntance() {
		if (me == null) {
			me = new MyTools();
		}
		return me;
	}

	public void setXinshoulibaoprice(boolean b) {
		xinshoulibaoprice = b;
	}

	public void setPriceType(int t) {
		priceType = t;
	}

	public void setLingQu(boolean b) {
		lingQu = b;
	}

	public void setQuanPingKouFei(boolean b) {
		quanPingKouFei = b;
	}

	public void setLoadTime(int t) {
		loadTime = t;
	}

	public void setZhuanPanTime(int t) {
		zhuanPanTime = t;
	}

	public void setZhuanPan(boolean b) {
		zhuanPan = b;
	}

	public void setPopGift(boolean b) {
		popGift = b;
	}

	/** 隐藏客服按钮。 */
	public boolean isNoService() {
		return noService;
	}
}
