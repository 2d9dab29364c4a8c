/*
 * Declares the platform services the game calls through GameMain.myMessage: billing, dialogs, ads
 * and banners, music state, stored preferences, exit and version queries.
 */
package com.selrelio.MyMessage;

import java.util.Map;

/** 平台接口 (MyAndiroMessage 实现)。 */
public interface MyMessage {
	void showPersonalDialog();

	void toMore();

	void smsInit();

	boolean isBilling(int index);

	/**
	 * GiftBase passes the gift index, two empty strings, the price in yuan and the gold amount
	 * from items column 0.
	 */
	void sendSMS(int index, String tempStr, String str2, float costNum, int getNum);

	void successed(int s);

	void addSmsDialog(int msgIndex, boolean isRepeated, boolean close);

	boolean isMusicEnabled();

	void exit();

	void showcdk();

	void exitGame();

	void call(String phone);

	void pause();

	void banner();

	/**
	 * GameMain.create only uses element 0, which it stores as ab.
	 */
	String[] initSGManager();

	void showStr(String str);

	void loginbaidu();

	String getVersion();

	Map<String, String> getSharedPreferences();

	void delete(String key);

	void showAd(int adId, ShowAdCallBack back);

	void showAdArg(String arg);

	void showBanner(int t);

	boolean isAD();

	void setGDT(int gdt);

	void clearBanner();

	boolean isPopAd();

	void tips(String str);

	boolean getInGame();

	boolean getBestirAd();
}
