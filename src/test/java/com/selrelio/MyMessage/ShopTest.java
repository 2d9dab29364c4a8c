/*
 * Exercises the shop and gift panels against a recording proxy for GameMain.myMessage. boot writes
 * SDK answers to a temporary properties file named by the sgunity system property, starts the
 * host, and wraps the real messenger so each call is logged as its name plus first argument, e.g.
 * "showAd -1". menu takes the player past the cover and sign-in panel, shop opens the market, and
 * in finds a button inside an open gift panel by image id. Tests then assert on the logged calls,
 * saved values and which actor ids are on stage.
 */
package com.selrelio.MyMessage;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.GameEntry.GameMain;
import com.selrelio.GameLogic.GameTeach;
import com.selrelio.Ui.GameMarket;
import com.selrelio.Ui.GameMidMenu;
import com.selrelio.Ui.GameOpen;
import com.selrelio.Ui.MapData;
import com.selrelio.Ui.MyGameCanvas;
import com.sg.brironor.unity.SGUnity;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.tools.ADCountdown;
import host.Host;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
  /**
   * Cleared in boot and filled only by the proxy, so count sees only calls made after the proxy
   * was installed in the current test.
   */
  static List<String> calls = new ArrayList<>();
  /**
   * While null, isAD goes to the real messenger; true or false answers it directly, which lets a
   * test take the paid-build path without rewriting the properties file.
   */
  static Boolean ad; // when set, the answer of isAD()

  /** Starts with these SDK answers, taps the cover, and records each call to myMessage (name and first argument). */
  static void start(String sdk) throws Exception {
    boot(sdk);
    menu();
  }

  static void boot(String sdk) throws Exception {
    File f = File.createTempFile("sgunity", ".properties");
    Files.write(f.toPath(), sdk.getBytes());
    // Set before Host.start so the game already has these answers when it starts.
    System.setProperty("sgunity", f.getPath());
    Host.start();
    ad = null;
    GameMain.isNosdk = false;
    GameTeach.isTeach = false; // a player past the tutorial: the menu's shop is enabled
    // Kept so the proxy can forward every call; the proxy goes in after Host.start, so calls made
    // during start are not recorded.
    final MyMessage real = GameMain.myMessage;
    calls.clear();
    GameMain.myMessage = (MyMessage) Proxy.newProxyInstance(MyMessage.class.getClassLoader(),
        new Class<?>[] {MyMessage.class}, (p, m, a) -> {
          calls.add(m.getName() + (a == null ? "" : " " + a[0]));
          // Only isAD with ad set is answered here; every other call returns the real messenger's
          // result.
          return m.getName().equals("isAD") && ad != null ? ad : m.invoke(real, a);
        });
  }

  static void menu() {
    Host.tap(400, 240);
    Host.frames(2);
    Host.tap(Host.find(229)); // closes the day's sign-in panel, and the menu slides in
    Host.frames(30);
  }

  /** The actor with this image id inside gift panel i. */
  static Actor in(int i, int id) {
    // Only direct children of groups[i] are searched; a panel that is not open leaves a null
    // group, and getChildren then throws a NullPointerException rather than the AssertionError
    // below.
    for (Actor a : GiftBase.groups[i].getChildren())
      if (a instanceof ActorImage && ((ActorImage) a).id == id) return a;
    throw new AssertionError("no " + id + " in panel " + i);
  }

  static void shop() {
    Host.tap(Host.find(692));
    Host.frames(2);
  }

  @Test
  public void menuShopOpensSlidesInAndBackRemovesAll() throws Exception {
    start("");
    shop();
    assertTrue(GameMarket.isguanbi && GameMarket.isshangchenggou);
    Actor bar = Host.find(705);
    // Two frames in, the bar has moved two of eighteen 5-pixel steps up from -90: -90 + 2 * 90 /
    // 18 = -80, within a tolerance of 6.
    assertEquals(-90 + 2 * 90 / 18f, bar.getY(), 6); // sliding in from y -90
    Host.frames(30);
    assertEquals(0, bar.getY(), 0.01);
    int[] shown = {8100, 8101, 8102, 8103, 8104, 8105, 8106, 376, 24};
    for (int id : shown) assertNotNull("shown " + id, Host.find(id));
    assertNotNull(GiftBoom.bigG);
    assertFalse("no interstitial in a paid build", calls.contains("showAd -1"));
    Host.tap(Host.find(232));
    assertFalse(GameMarket.isguanbi || GameMarket.isshangchenggou);
    for (int id : shown) assertNull("removed " + id, Host.find(id));
    assertNull(Host.find(705));
    assertNull(GiftBoom.bigG);
    assertNull(PopUp.okP.getStage());
    // Turned on in the same run: the shop button (692) now puts no bar (705) on stage, and
    // giftSwitch(true, false) logs an interstitial.
    GameMain.isNosdk = true; // no SDK: no shop, and the shop's gift path shows an interstitial directly
    Host.tap(Host.find(692));
    assertNull(Host.find(705));
    GiftSwitchType.giftSwitch(true, false);
    assertTrue(calls.contains("showAd -1"));
  }

  @Test
  public void midMenuShopClearsTheBannerAndBackShowsItAgain() throws Exception {
    start("config.ad360=1\n");
    GameMidMenu.initMidMenu(); // the battle's pause control
    // Counted after initMidMenu, so the +1 below is only the banner shown again when the shop is
    // left.
    int banners = count("showBanner 0");
    Host.tap(Host.find(701));
    assertTrue(calls.contains("clearBanner") && GameMidMenu.banner);
    assertNotNull(Host.find(8100));
    assertTrue("interstitial in an ad build", calls.contains("showAd -1"));
    Host.tap(Host.find(232));
    assertFalse(GameMidMenu.banner);
    assertEquals(banners + 1, count("showBanner 0"));
    assertNotNull("the pause menu is still there", Host.find(699));
  }

  static int count(String call) {
    int n = 0;
    for (String c : calls) if (c.equals(call)) n++;
    return n;
  }

  @Test
  public void unpaidBuyGrantsNothingAndAPaidOneDeliversAndSaves() throws Exception {
    start("");
    shop();
    // ice is read from skillInfo[0][0] but is also compared with skillInfo[2][0] later, which
    // holds only while both start equal, as for a new player with 3 of each.
    int gold = MapData.baseNum[0], ice = MapData.skillInfo[0][0];
    Host.tap(in(0, 8099));
    Host.frames(2);
    // The buy is attempted through sendSMS with the slot index 0; without a paid answer no gold or
    // skill changes and the panel stays open.
    assertTrue(calls.contains("sendSMS 0"));
    assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
    assertEquals(gold, MapData.baseNum[0]);
    assertEquals(ice, MapData.skillInfo[0][0]);
    assertNotNull(GiftBase.groups[0]);

    // Marks the next purchase as paid, so the same tap now delivers.
    SGUnity.payNextForTest();
    Host.tap(in(0, 8099));
    Host.frames(2);
    assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
    assertEquals(gold + 20000, MapData.baseNum[0]);
    assertEquals(ice + 5, MapData.skillInfo[0][0]);
    assertEquals(ice + 5, MapData.skillInfo[2][0]);
    // Saved keys are the field name followed by its indices, so baseNum[0] is "baseNum0" and
    // skillInfo[2][0] is "skillInfo20".
    assertEquals(gold + 20000, MyGameCanvas.saveData.getInteger("baseNum0"));
    assertEquals(ice + 5, MyGameCanvas.saveData.getInteger("skillInfo20"));
    // isCostMoney is a running total: 20 after this pack, then 24 after the slot 5 pack, so that
    // pack adds 4.
    assertEquals(20, MyGameCanvas.saveData.getFloat("isCostMoney"), 0);
    assertTrue("shown gold refreshed", Host.dump().contains("num=" + (gold + 20000) + " "));
    assertNull("panel closed", Host.find(8100));

    SGUnity.payNextForTest(); // a paid nuke pack from the shop slot adds to the spend total
    Host.tap(in(5, 8099));
    Host.frames(2);
    assertEquals(ice + 10, MapData.skillInfo[2][0]);
    assertEquals(24, MyGameCanvas.saveData.getFloat("isCostMoney"), 0);
    assertNull(GiftBoom.bigG);
  }

  @Test
  public void aLostOrderIsDeliveredWhenTheMenuOpens() throws Exception {
    // boot only, without menu, so the leftover orders are in place before the menu's first opening
    // delivers them.
    boot("name=huawei\n");
    // The entry with value "3" must be delivered as five ice, and the "junk" entry must be removed
    // too, leaving the preferences empty.
    Host.activity.getSharedPreferences("lost_order", 0).edit().putString("order1", "3").putString("o2", "junk").commit();
    int ice = MapData.skillInfo[0][0];
    menu();
    assertEquals(ice + 5, MapData.skillInfo[0][0]);
    assertEquals(ice + 5, MyGameCanvas.saveData.getInteger("skillInfo00"));
    assertTrue("the junk key too", Host.activity.getSharedPreferences("lost_order", 0).getAll().isEmpty());
  }

  @Test
  public void offersCloseAndTheNewPlayerGiftIsSavedAndHidden() throws Exception {
    start("");
    Host.tap(Host.find(136)); // the menu's new-player gift
    assertNotNull(Host.find(8114));
    Host.tap(in(14, 229));
    assertNull(Host.find(8114));
    SGUnity.payNextForTest();
    Host.tap(Host.find(136));
    Host.tap(in(14, 8099));
    Host.frames(2);
    assertTrue(MyGameCanvas.saveData.getBoolean("isXinShouLiaoBao"));
    assertFalse(GameOpen.xinShowLiBao.isVisible());
    assertEquals(1, MyGameCanvas.saveData.getFloat("isCostMoney"), 0);
    assertNull(Host.find(8114));

    GameMidMenu.initMidMenu();
    Host.tap(Host.find(700)); // the pause menu's gift button: GameGift.gaofushuaiGift(1, -1)
    assertNotNull(Host.find(8101));
    Host.tap(in(1, 229));
    assertNull(Host.find(8101));
    assertNotNull(Host.find(700));
  }

  @Test
  public void watchingTheShopAdGrants1000AndStartsTheCountdown() throws Exception {
    start("ad=click\n");
    shop();
    assertNull("no countdown yet", Host.find(369));
    assertNotNull(PopUp.okP.getStage());
    int gold = MapData.baseNum[0];
    Host.tap(Host.find(24));
    Host.frames(2);
    assertTrue(calls.contains("showAd 1"));
    assertEquals(gold + 1000, MapData.baseNum[0]);
    assertEquals(gold + 1000, MyGameCanvas.saveData.getInteger("baseNum0"));
    assertTrue(Host.dump().contains("num=" + (gold + 1000) + " "));
    assertNotNull("the reward popup", Host.find(8098));
    assertNotNull("the countdown", Host.find(369));
    // Two frames after the reward, the countdown must already be above 3590 seconds.
    assertTrue(ADCountdown.getCurSec() > 3590);
    Host.frames(120);
    assertNull(Host.find(8098));
    // Forcing zero makes the next frame end the countdown and hide its actor 369.
    ADCountdown.setCurSec(0);
    Host.frames(1);
    assertNull("hidden when the countdown ends", Host.find(369));
  }

  @Test
  public void interstitialGiftAsWrittenOpensGifts1To3AndNeverTheFirst() throws Exception {
    start("config.ad360=1\nconfig.ab=A\n"); // an ad build of group A
    Host.tap(Host.find(688)); // achievements: giftSwitch(false, false), then new ShowAd()
    assertEquals(14, MyGameCanvas.gameStatus);
    assertTrue("ShowAd's interstitial", calls.contains("showAd -1"));
    int g = GiftSwitchType.gifttype;
    assertTrue(g >= 1 && g <= 3);
    // Gifts 1 and 2 open groups 12 and 13 (11 + g), while gift 3 opens group 1; group 11 would be
    // gift 0.
    assertNotNull(GiftBase.groups[g == 3 ? 1 : 11 + g]);
    GiftBase.free(g == 3 ? 1 : 11 + g);
    // With ab cleared, the same ad-build call sets gifttype to 4 and leaves every group null.
    GameMain.ab = null;
    GiftSwitchType.giftSwitch(false, false);
    assertEquals("an ad build that is not A opens no gift", 4, GiftSwitchType.gifttype);
    for (Group x : GiftBase.groups) assertNull(x);
    ad = false; // the shop's path in a paid build
    GiftSwitchType.gifttype = 0;
    GiftSwitchType.giftSwitch(true, false);
    int t = GiftSwitchType.gifttype;
    assertTrue(t >= 1 && t <= 3);
    assertNotNull(GiftBase.groups[t == 3 ? 1 : 11 + t]);
    assertNull("the random draw never gives gift 0", GiftBase.groups[11]);
    GiftGaofushuai.free();
    // A preset 3 is kept: the call does not draw again and opens group 1.
    GiftSwitchType.gifttype = 3;
    GiftSwitchType.giftSwitch(true, false);
    assertNotNull("the shop's version of gift 3", GiftBase.groups[1]);
    assertEquals("3 stays once drawn", 3, GiftSwitchType.gifttype);
  }
}
