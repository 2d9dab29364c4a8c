/*
 * Reads the channel SDK's remote config once and copies it into static settings of GameMain,
 * GiftSwitchType and MyTools. MyAndiroMessage.initSGManager forwards the result, an array of the
 * raw "ab", "value", "sign" and "pause" strings in that order. Unparseable numeric values other
 * than "gift" throw out of the method, leaving later settings unapplied.
 */
package com.selrelio.kbz.hengsaojiangshi.success;

import com.selrelio.GameEntry.GameMain;
import com.selrelio.MyMessage.GiftSwitchType;
import com.selrelio.util.MyTools;
import com.zifeiyu.tools.GameRandom;

public class XiaXing {

    /**
     * Holds the "sign" value from the latest initSGManager call; null before the first call.
     */
    public static String isQianMing;

    public static String[] initSGManager() {
        String ab = GameActivity.unity.getConfig("ab");
        String isMMorJD = GameActivity.unity.getConfig("value");
        isQianMing = GameActivity.unity.getConfig("sign");
        String pause = GameActivity.unity.getConfig("pause");
        if (GameActivity.unity.getConfig("value") != null)
            GameMain.value = Integer.parseInt(isMMorJD);
        // Integer.parseInt throws NumberFormatException for a missing or non-numeric "gift", which
        // is caught here and leaves gifttype unchanged; the block further down sets gifttype again
        // whenever "gift" is present.
        try {
            GiftSwitchType.gifttype = Integer.parseInt(GameActivity.unity.getConfig("gift"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // setXinshoulibaoprice gets true only when getSmall() returns 0.
        MyTools.getIntance().setXinshoulibaoprice(GameActivity.unity.getSmall() == 0);
        System.err.println("lja.unity.getSmall() = " + GameActivity.unity.getSmall());
        if (GameActivity.unity.getConfig("blur") != null) {
            MyTools.getIntance().setPriceType(Integer.valueOf(GameActivity.unity.getConfig("blur")));
        }
        if (GameActivity.unity.getConfig("buy") != null) {
            // "buy", "superBuy" and "startgame" are inverted switches where "0" yields true,
            // whereas "dial" below yields true for "1".
            MyTools.getIntance().setLingQu("0".equals(GameActivity.unity.getConfig("buy")));
        }
        if (GameActivity.unity.getConfig("superBuy") != null) {
            MyTools.getIntance().setQuanPingKouFei("0".equals(GameActivity.unity.getConfig("superBuy")));
        }
        if (GameActivity.unity.getConfig("loadTime") != null) {
            MyTools.getIntance().setLoadTime(Integer.valueOf(GameActivity.unity.getConfig("loadTime")));
        }
        if (GameActivity.unity.getConfig("dialTime") != null) {
            MyTools.getIntance().setZhuanPanTime(Integer.valueOf(GameActivity.unity.getConfig("dialTime")));
        }
        if (GameActivity.unity.getConfig("dial") != null) {
            MyTools.getIntance().setZhuanPan("1".equals(GameActivity.unity.getConfig("dial")));
        }
        if (GameActivity.unity.getConfig("startgame") != null) {
            MyTools.getIntance().setPopGift("0".equals(GameActivity.unity.getConfig("startgame")));
        }
        if ("huawei".equals(GameActivity.unity.getName())) {
            GameMain.isHuaWei = true;
        }
        if ("vivo".equals(GameActivity.unity.getName())) {
            GameMain.isVivo = true;
        }
        if ("sougou".equals(GameActivity.unity.getName())) {
            GameMain.isSouGou = true;
        }
        if ("m4399".equals(GameActivity.unity.getName())) {
            GameMain.is4399 = true;
        }
        // rndGift must be set before the gift block below, which branches on it.
        if (GameActivity.unity.getConfig("rndGift") != null) {
            GiftSwitchType.rndGift = Integer.valueOf(GameActivity.unity.getConfig("rndGift"));
        }
        if (GameActivity.unity.getConfig("gift") != null) {
            // rndGift 0 with SIM id 0 draws gifttype from GameRandom.result(1, 3); a non-zero
            // rndGift with SIM id 0 takes the config value; any other SIM id, such as -1, always
            // gives 3.
            if (GiftSwitchType.rndGift == 0 && GameActivity.unity.getSimID() == 0) {
                GiftSwitchType.gifttype = GameRandom.result(1, 3);
                System.out.println("gifttype取随机值");
            } else {
                if (GiftSwitchType.rndGift != 0 && GameActivity.unity.getSimID() == 0) {
                    GiftSwitchType.gifttype = Integer.valueOf(GameActivity.unity.getConfig("gift"));
                    System.out.println("gifttype取后台值");
                } else {
                    GiftSwitchType.gifttype = 3;
                    System.out.println("gifttype取3");
                }
            }
        }
        if (GameActivity.unity.getConfig("kbz1") != null) {
            GameMain.kbz1 = Integer.valueOf(GameActivity.unity.getConfig("kbz1"));
        }
        // "dial" is read twice: as a boolean flag in MyTools above and as a number in
        // GameMain.dial here.
        if (GameActivity.unity.getConfig("dial") != null) {
            GameMain.dial = Integer.valueOf(GameActivity.unity.getConfig("dial"));
        }
        if (GameActivity.unity.getConfig("videoRate") != null) {
            GameMain.videoRate = Integer.valueOf(GameActivity.unity.getConfig("videoRate"));
        }
        // The order of this array is fixed: ab, value, sign, pause.
        String[] infoSGManager = {ab, isMMorJD, isQianMing, pause};
        return infoSGManager;
    }

}
