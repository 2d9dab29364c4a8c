/*
 * Connects the game's MyMessage calls to the channel SDK object GameActivity.unity and to the
 * running GameActivity.me activity. The constructor stores the activity and at once copies channel
 * name and SIM id into GameMain flags, so GameActivity.unity must already exist when an instance
 * is built. Purchase, exit, pause and tip requests are posted to GameActivity.me.handler, and
 * their SDK callbacks forward results to BuySuccess or to the caller's ShowAdCallBack. Remote
 * switches such as "ad360", "inGame" and "bestirAd" are re-read from the SDK config on every call,
 * while pending orders live in the "lost_order" preferences file that getSharedPreferences and
 * delete share.
 */
package com.selrelio.kbz.hengsaojiangshi.success;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.selrelio.GameEntry.GameMain;
import com.selrelio.MyMessage.MyMessage;
import com.selrelio.MyMessage.ShowAdCallBack;
import com.selrelio.Ui.BuySuccess;
import com.selrelio.my.MyLog;
import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityPayCallback;

import java.util.HashMap;
import java.util.Map;

public class MyAndiroMessage implements MyMessage {
    /**
     * Static, so each new instance overwrites the activity seen by all code reading
     * MyAndiroMessage.context.
     */
    public static Activity context = null;


    /**
     * When true, sendSMS grants the purchase at once through BuySuccess.success without reaching
     * the SDK.
     */
    public static boolean isTest = false;
    public MyAndiroMessage(Activity activity) {
        context = activity;
        initSDK();
    }
    public void initSDK() {
        // SIM id 0 sets isjidi and -1 sets isDisanfang; any other id leaves both false.
        GameMain.isjidi = GameActivity.unity.getSimID() == 0;
        GameMain.isDisanfang = GameActivity.unity.getSimID() == -1;
        GameMain.isDianXin = GameActivity.unity.getName().equals("ctcc");
        // isExit becomes true when the SDK reports that it does not show its own exit screen.
        GameMain.isExit = !GameActivity.unity.exitGameShow();
        GameMain.payPPS = GameActivity.unity.getName().equals("iqiyi");
        GameMain.isMoreGame = GameActivity.unity.moreGameShow();
        GameMain.isXiaoMi = GameActivity.unity.getName().equals("mi");
        GameMain.isOPPO = GameActivity.unity.getName().equals("oppo");
        GameMain.isLianXiang = GameActivity.unity.getName().equals("lenovo");
        GameMain.isUC = GameActivity.unity.getName().equals("uc");
        GameMain.isAnZhi = GameActivity.unity.getName().equals("anzhi");
        // Only these three carrier names switch payType to PAY_A; for every other channel payType
        // keeps the value GameMain already holds.
        if (GameActivity.unity.getName().equals("cucc") || GameActivity.unity.getName().equals("ctcc") || GameActivity.unity.getName().equals("cmcc")) {
            GameMain.payType = GameMain.PAY_A;
        }
    }

    @Override
    public void showPersonalDialog() {
        new ShowAlertDialog().showMyAlertDialog();
    }

    @Override
    public void toMore() {
        GameActivity.unity.moreGame();
    }

    @Override
    public void smsInit() {
    }

    @Override
    public boolean isBilling(int index) {
        // Every index is reported as billable.
        return true;
    }

    static String[] giftName = {"gift_超值大礼包", "gift_高富帅礼包", "gift_补充金币", "gift_补充寒冰阵", "gift_补充狂暴",
            "gift_补充核弹", "gift_终极武器大礼包", "gift_体力", "gift_大宝箱", "gift_复活", "gift_老虎机"};
    @Override
    public void sendSMS(final int index, final String tempStr, String str2, float costNum, final int getNum) {
        // Only index reaches the SDK, with a fixed first argument of 99; tempStr, str2, costNum
        // and getNum do not affect the payment.
        if (isTest) {
            BuySuccess.success(index);
        } else {
            GameActivity.me.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Failure and cancel both end in BuySuccess.failed, so the game cannot tell
                    // them apart.
                    GameActivity.unity.pay(99, index, new UnityPayCallback() {
                        @Override
                        public void paySuccess(int state) {
                            BuySuccess.success(index);
                        }

                        @Override
                        public void payFail(int state, String msg) {
                            BuySuccess.failed(index);
                        }

                        @Override
                        public void payCancel(int state) {
                            BuySuccess.failed(index);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void successed(int s) {
        // Grants the reward for s directly, with no SDK payment step.
        System.err.println("");
        BuySuccess.success(s);
    }

    @Override
    public void addSmsDialog(final int msgIndex, final boolean isRepeated, final boolean close) {
        GameActivity.me.handler.post(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    public void startSendSmsPauseGame() {

    }

    public void endSendSmsResumeGame() {

    }


    @Override
    public boolean isMusicEnabled() {
        return false;
    }

    @Override
    public void exit() {
        GameActivity.me.handler.post(new Runnable() {

            @Override
            public void run() {
                // On confirm the activity is finished and System.exit(0) ends the whole process;
                // on cancel nothing happens and the game keeps running.
                GameActivity.unity.exitGame(new UnityExitCallback() {
                    @Override
                    public void exit() {
                        GameActivity.me.finish();
                        System.exit(0);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

    public void saveSMS() {
    }


    @Override
    public void showcdk() {
        GameActivity.me.showCdKey();
    }

    @Override
    public void exitGame() {
        GameActivity.me.handler.post(new Runnable() {
            @Override
            public void run() {
                // Uses the activity's own dialog instead of the SDK exit flow used by exit().
                GameActivity.me.dialog();
            }
        });

    }

    @Override
    public void call(String phone) {
        GameActivity.me.call(phone);
    }

    @Override
    public void pause() {
        GameActivity.me.handler.post(new Runnable() {
            @Override
            public void run() {
                GameActivity.unity.pause();
            }
        });
    }

    @Override
    public void banner() {

    }

    @Override
    public String[] initSGManager() {
         return XiaXing.initSGManager();
    }

    @Override
    public void showStr(String str) {
        GameActivity.sendToastMessage(str);
    }

    @Override
    public void loginbaidu() {
        GameActivity.unity.login(null);
    }

    @Override
    public String getVersion() {
        // Returned as is when the package lookup throws NameNotFoundException.
        String version = "1.0.0";
        try {
            PackageManager manager = GameActivity.me.getPackageManager();
            PackageInfo info = manager.getPackageInfo(GameActivity.me.getPackageName(), 0);
            version = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * 把当前保存的key",orderid"返回
     */
    @Override
    public Map<String, String> getSharedPreferences() {
        // Both files are logged, but only the "lost_order" contents are returned; the cast is
        // unchecked, so the map holds whatever value types were stored.
        SharedPreferences pay_request_ids = GameActivity.me.getSharedPreferences("pay_request_ids", Context.MODE_PRIVATE);
        SharedPreferences lost_order = GameActivity.me.getSharedPreferences("lost_order", Context.MODE_PRIVATE);
        System.out.println("vivo::============" + "pay_request_ids" + "============="+ pay_request_ids.getAll());
        System.out.println("vivo::============" + "lost_order" + "============="+ lost_order.getAll());
        return  (Map<String, String>) GameActivity.me.getSharedPreferences("lost_order", Context.MODE_PRIVATE).getAll();
    }

    @Override
    public void delete(String key) {
        System.out.println("delete::" + key);
        // Removes from the same "lost_order" file that getSharedPreferences reads, with a
        // synchronous commit.
        GameActivity.me.getSharedPreferences("lost_order", Context.MODE_PRIVATE).edit().remove(key).commit();
    }

    /**
     * Sent under the "gdt" key on each showAd call and replaced through setGDT.
     */
    public int gdt = 1;// 广告的开关状态
    @Override
    public void showAd(int adId, final ShowAdCallBack back) {
        System.err.println("显示广告方法进入showInterstitialAd");
        // 1: plain ad, 2: video ad
        int type = 1;
        // With no matching case below, type stays 1 and no "video" key is added; for example adId
        // 7 gives type 2 with "fuhuo", while adId 20 gives a type 1 request without a video name.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("activity", GameActivity.me);
        map.put("container", GameActivity.me);
        // The activity serves as both host and container, with a zero rect.
        map.put("rect", new float[]{0, 0, 0, 0});
        map.put("gdt",gdt);
        switch (adId) {
            case 1:
                map.put("video", "shop");
                type = 2;
                break;
            case 0:
            case 4:
                type = 2;
                map.put("video", "guoguan");
                break;
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                type = 2;
                map.put("video", "fuhuo");
                break;
            case 3:
                type = 2;
                map.put("video", "lucky");
                break;
        }
        UnityAdCallback adCallBack = null;
        // For type 1 a click counts as success and completion is ignored; for type 2 completion
        // counts as success and a click is passed on as click. Close maps to cancel in both.
        switch (type) {
            case 1:
                adCallBack = new UnityAdCallback() {

                    @Override
                    public void failed(String msg) {
                        if (back != null) {
                            back.fail();
                        }
                    }

                    @Override
                    public void completed() {
                    }

                    @Override
                    public void close() {
                        if (back != null) {
                            back.cancel();
                        }
                    }

                    @Override
                    public void click() {
                        if (back != null) {
                            back.success();
                        }
                    }
                };
                break;
            case 2:
                adCallBack = new UnityAdCallback() {

                    @Override
                    public void failed(String msg) {
                        System.out.println("showAd:Me=1===" + back);
                        if (back != null) {
                            back.fail();
                        }
                    }

                    @Override
                    public void completed() {
                        System.out.println("showAd:Me=2===" + back);
                        if (back != null) {
                            back.success();
                        }
                    }

                    @Override
                    public void close() {
                        System.out.println("showAd:Me=3===" + back);
                        if (back != null) {
                            back.cancel();
                        }
                    }

                    @Override
                    public void click() {
                        System.out.println("showAd:Me=4===" + back);
                        if (back != null) {
                            back.click();
                        }
                    }
                };
                break;
        }
        // Called on the caller's thread, not posted to the handler.
        GameActivity.unity.showAd(type, map, adCallBack);
        System.err.println("gdt=" + gdt);
    }

    @Override
    public void showAdArg(final String arg) {
        GameActivity.me.handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GameActivity.me, "广告:" + arg, Toast.LENGTH_LONG).show();

            }
        });
    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 54 dp at density 2.75 gives
        // 148.5 + 0.5 = 149.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void showBanner(int t) {
        MyLog.Log_StackTrace("===banner==" + t);
        // t == 1 places the banner at the bottom with a top margin of screen height minus 54 dp;
        // any other value puts it at the top. Both keep a quarter of the width as left and right
        // margins.
        if (t == 1) {
            GameActivity.me.params.setMargins(GameActivity.me.w / 4, GameActivity.me.h - dp2px(GameActivity.me, 54), GameActivity.me.w / 4, dp2px(GameActivity.me, 54));
        } else {
            GameActivity.me.params.setMargins(GameActivity.me.w / 4, 0, GameActivity.me.w / 4, 0);
        }
        final UnityAdCallback adCallBack = new UnityAdCallback() {

            @Override
            public void failed(String msg) {
            }

            @Override
            public void completed() {
            }

            @Override
            public void close() {
            }

            @Override
            public void click() {
            }
        };
        System.err.println("进入显示横幅方法showBanner==" + t);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("activity", GameActivity.me);
        map.put("container", GameActivity.me.getBlank());
        // Here "gdt" carries the t argument, while showAd sends the gdt field.
        map.put("gdt",t);
        // ad type 0 is the banner
        GameActivity.unity.showAd(0, map, adCallBack);
        System.err.println("gdt=" + gdt);
    }

    @Override
    public boolean isAD() {
        // A missing "ad360" means ads are off; a present but non-numeric value throws
        // NumberFormatException.
        int isGdt = 0;
        if (GameActivity.unity.getConfig("ad360") != null) {
            isGdt = Integer.parseInt(GameActivity.unity.getConfig("ad360"));
        }
        return isGdt == 1;
    }

    @Override
    public void setGDT(int gdt) {
        this.gdt = gdt;
    }


    @Override
    public void clearBanner() {
        GameActivity.unity.dismissAd(0);
        System.err.println("清除横幅清除横幅清除横幅~~~~~~");

    }

    @Override
    public boolean isPopAd() {
        // Both the "ad360" switch and GameActivity.getValue() == 2 are required.
        return isAD() && GameActivity.getValue() == 2;
    }

    @Override
    public void tips(final String str) {
        GameActivity.me.handler.post(new Runnable() {
            @Override
            public void run() {
                GameActivity.me.tips(str);
            }
        });
    }

    @Override
    public boolean getInGame() {
        // Defaults to true; only a config value of exactly 0 turns it off, and a non-numeric value
        // throws.
        boolean inGame = true;
        if (GameActivity.unity.getConfig("inGame") != null) {
            if(Integer.valueOf(GameActivity.unity.getConfig("inGame")) == 0){
                inGame = false;
            }
        }
        return inGame;
    }

    @Override
    public boolean getBestirAd() {
        // Defaults to false; only a config value of exactly 1 turns it on.
        boolean bestirAd = false;
        if (GameActivity.unity.getConfig("bestirAd") != null) {
            if(Integer.valueOf(GameActivity.unity.getConfig("bestirAd")) == 1){
                bestirAd = true;
            }
        }
        return bestirAd;
    }

}
