/*
 * Decides which pop-up gift, if any, to open when the shop or a paused game asks for one.
 * giftSwitch does nothing unless the build is the ad version or the call comes from the shop. It
 * then reads GameMain's SDK and pay flags, may pick a random gifttype, and pauses a running game.
 * It then builds the matching gift with argument 1. When is_12Min is set or the pay type is PAY_A,
 * it opens no gift and, if the cover is showing, clears the cover flag and moves the canvas to
 * state 1.
 */
package com.selrelio.MyMessage;

import com.selrelio.GameEntry.GameMain;
import com.selrelio.Ui.GameCover;
import com.selrelio.Ui.GameWin;
import com.selrelio.Ui.MyGameCanvas;
import com.selrelio.my.MyLog;
import com.selrelio.pak.GameConstant;
import com.zifeiyu.tools.GameRandom;

public class GiftSwitchType implements GameConstant {
	
	/**
	 * Gift kind read by the switch in giftSwitch: 0 to 3 open a gift, and 4 matches no case, so no
	 * gift opens. Once it is 3, giftSwitch no longer re-rolls it.
	 */
	public static int gifttype;
	
	public static int rndGift=0;
	
	public static boolean once=true;
	
	public static void giftSwitch(boolean isShop,boolean isPlay){
		/** 广告版或从商城进入时 */
		if(GameMain.myMessage.isAD()||isShop){
			/** 无sdk且非广告版时直接执行插屏广告 */
			if(GameMain.isNosdk&&!GameMain.myMessage.isAD()){
				ShowAd.gogogo();
			}else{
			/** 如果随机礼包为0且不为高富帅时,随机选择其中一个 */
			if(rndGift==0&&gifttype!=3){
				// A re-roll happens only while rndGift is 0 and the kind is not 3, so a 3 stays in
				// place across calls.
				gifttype=GameRandom.result(1, 3);
				System.out.println("随机礼包");
			}
			
			if(!GameMain.is_12Min&&GameMain.payType!=GameMain.PAY_A){
			/** 游戏状态为2时暂停游戏 */
			if(MyGameCanvas.gameStatus==2){
				GameMain.myMessage.pause();	
			}
			/** 广告版且非A版时不弹出礼包 */
			if(GameMain.myMessage.isAD()&&!GameMain.isA()){
				gifttype=4;
			}
			/** 添加插屏礼包（0 入门，1 精英，2 战神，3 高富帅） */
			MyLog.Log_StackTrace("-------插屏广告-------gifttyp==="+gifttype+"    GameMain.payType="+GameMain.payType);
			switch (gifttype) {
			case 0:
				new GiftRuMen(1);
				break;
			case 1:
				new GiftJingYing(1);
				break;
			case 2:
				new GiftZhanShen(1);
				break;
			case 3:
					// When both flags are true, isShop is checked first and wins.
					if(isShop){
						/** 商城 */
						new GiftGaofushuai2(1);
					}else if(isPlay){
						/** 游戏中调用时，将状态置为true */
						GameWin.isgaofushuailibao=true;
						new GiftGaofushuai(1);
					}else{
						new GiftGaofushuai(1);
					}
				break;

			default:
				break;
			}
			}else{
				/** 十二分钟或A版付费时，如在封面则直接切换状态 */
				if(GameCover.isGameCover){
					GameCover.isGameCover=false;
					MyGameCanvas.myGameCanvas.setST(1);
				}
			}
		}
		}
	}
}
