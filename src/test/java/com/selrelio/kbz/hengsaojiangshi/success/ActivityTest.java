/*
 * Tests the Android activity's side: SDK configuration flags, the back key in each game state,
 * exit paths, redeem codes, the service panel, the user-agreement dialog and ad calls. start
 * writes SDK answers to a temporary properties file, starts the host, then replaces
 * GameActivity.unity with an SGUnity subclass that appends exit, ad and dismissal calls to log, so
 * tests can compare log with an expected sequence. back sends a back key and idles the main
 * looper, so dialogs and toasts it posts exist before the assertions.
 */
package com.selrelio.kbz.hengsaojiangshi.success;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;
import com.selrelio.GameDatabase.DatabasePaotai;
import com.selrelio.GameEntry.GameMain;
import com.selrelio.GameLogic.GameEngine;
import com.selrelio.MyMessage.GiftSwitchType;
import com.selrelio.MyMessage.MyMessage;
import com.selrelio.MyMessage.ShowAdCallBack;
import com.selrelio.Ui.MapData;
import com.selrelio.Ui.MyGameCanvas;
import com.selrelio.util.GameStage;
import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.unity.SGUnity;
import com.sg.telraFen.R;
import host.Host;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
  static final String WRONG = "兑换码错误，请输入正确的兑换码";
  static final StringBuilder log = new StringBuilder();
  /**
   * Holds the extras map of the last type 0 ad, so a test can check the banner's container.
   */
  static HashMap<String, Object> banner;

  /** Starts the game with these SDK answers; the SDK then also notes its exit dialogs, ads and dismissals. */
  static void start(String props) throws Exception {
    Path f = Files.createTempFile("sgunity", ".properties");
    f.toFile().deleteOnExit();
    Files.write(f, props.getBytes());
    System.setProperty("sgunity", f.toString());
    // Static flags survive between tests in the same JVM; a pause left on by one test would change
    // how the next one handles the back key.
    GameEngine.isMidMenu = false; // as in a new process: the tests of this class share statics
    Host.start();
    log.setLength(0);
    GameActivity.unity = new SGUnity(Host.activity, new UnityInitCallback() {
      public void success() {}
      public void fail(String s) {}
    }) {
      public void exitGame(UnityExitCallback c) {
        log.append("exit ");
        super.exitGame(c);
      }
      public void showAd(int type, HashMap<String, Object> m, UnityAdCallback c) {
        // Each entry is "ad", the type and the video extra, e.g. "ad2shop", or "ad0null" for a
        // banner with no video.
        log.append("ad" + type + m.get("video") + " ");
        if (type == 0) banner = m;
        super.showAd(type, m, c);
      }
      public void dismissAd(int type) {
        // Not passed to super, so dismissals are only logged.
        log.append("dismiss" + type + " ");
      }
    };
  }

  static void menu() {
    Host.tap(400, 240);
    Host.frames(30);
  }

  static void battle() {
    menu();
    Host.tap(Host.find(691));
    Host.frames(30);
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static boolean back() {
    boolean r = Host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    idle();
    return r;
  }

  static boolean dialogShown() {
    Dialog d = ShadowDialog.getLatestDialog();
    return d != null && d.isShowing();
  }

  static String toast() {
    // Toasts can be posted to the main looper, so it is idled before the latest one is read.
    idle();
    return ShadowToast.getTextOfLatestToast();
  }

  @Test
  public void configAndChannelSetTheFlags() throws Exception {
    start("name=huawei\nsimId=0\nconfig.value=12\nconfig.gift=2\nconfig.rndGift=1\nconfig.kbz1=1");
    menu();
    assertEquals(1, MyGameCanvas.gameStatus);
    assertTrue(GameMain.isHuaWei && GameMain.isjidi && !GameMain.isDisanfang && !GameMain.isExit);
    assertEquals(12, GameMain.value);
    assertEquals(12, GameActivity.getValue());
    assertEquals(2, GiftSwitchType.gifttype);
    assertEquals(1, GiftSwitchType.rndGift);
    assertEquals(1, GameMain.kbz1);
  }

  @Test
  public void aGiftThatIsNoNumberStillStarts() throws Exception {
    start("simId=-1\nconfig.gift=abc");
    menu();
    assertEquals(1, MyGameCanvas.gameStatus);
    assertTrue(GameMain.isDisanfang);
    // A gift value that is not a number does not stop the start; with simId -1, gifttype is 3 and
    // getValue gives -1.
    assertEquals(3, GiftSwitchType.gifttype); // not a carrier sim: 3
    assertEquals(-1, GameActivity.getValue()); // no value
  }

  @Test
  public void backKeyInEachState() throws Exception {
    start("");
    // Back-key results by state: cover false, menu true with a dialog, loading (status 3) false,
    // playing (2) true with no dialog, paused false.
    assertFalse(back()); // cover: left to the system
    menu();
    assertTrue(back());
    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("是否退出游戏?", shadowOf(d).getMessage());
    // its confirm saves and ends the process (System.exit): not pressed here
    assertEquals("确认", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    Host.button("cancel");
    assertFalse(d.isShowing());
    assertEquals(1, MyGameCanvas.gameStatus);
    Host.tap(Host.find(691));
    for (int i = 0; i < 30 && MyGameCanvas.gameStatus != 3; i++) Host.frames(1); // loading
    assertEquals(3, MyGameCanvas.gameStatus);
    assertFalse(back());
    Host.frames(30);
    assertEquals(2, MyGameCanvas.gameStatus);
    assertTrue(back()); // play: consumed, nothing opens
    assertFalse(dialogShown());
    Host.tap(Host.find(5005)); // pause
    assertTrue(GameEngine.isMidMenu);
    assertFalse(back());
    assertFalse(dialogShown());
    // An empty log shows the SDK's exitGame is never called while the game shows its own exit
    // dialog.
    assertEquals("", log.toString());
  }

  @Test
  public void withoutAGameExitDialogBackAsksTheSdk() throws Exception {
    start("exitGameShow=false");
    menu();
    assertTrue(GameMain.isExit);
    back();
    Host.tap(Host.find(689)); // the menu's exit button goes the same way
    // With exitGameShow=false, the back key and the exit button each call exitGame once, and no
    // game dialog opens.
    assertEquals("exit exit ", log.toString());
    assertFalse(dialogShown());
    assertEquals(1, MyGameCanvas.gameStatus);
  }

  @Test
  public void redeemCodesPayOnce() throws Exception {
    start("");
    menu();
    Host.tap(Host.find(1113));
    Host.tap(Host.find(3102));
    Host.type("");
    assertEquals(WRONG, toast());
    // Both code lists start empty, so every code fails until one is added.
    assertEquals(0, DatabasePaotai.txtStrings_2.length + DatabasePaotai.txtStrings_4.length);
    DatabasePaotai.txtStrings_2 = new String[] {"OWN-2"};
    int gold = MapData.baseNum[0], nuke = MapData.skillInfo[2][0];
    Host.tap(Host.find(3102));
    Host.type("OWN-2");
    assertTrue(toast().startsWith("恭喜你，2元兑换码正确"));
    assertEquals(gold + 3000, MapData.baseNum[0]);
    // The code in txtStrings_2 pays 3000 gold and one nuke and sets the saved flag; the same code
    // entered again gets WRONG and pays nothing.
    assertEquals(nuke + 1, MapData.skillInfo[2][0]);
    assertTrue(MyGameCanvas.saveData.getBoolean("isliangyuanjihuoma"));
    Host.tap(Host.find(3102));
    Host.type("OWN-2");
    assertEquals(WRONG, toast());
    assertEquals(gold + 3000, MapData.baseNum[0]);
  }

  @Test
  public void servicePanel() throws Exception {
    start("");
    menu();
    Host.tap(Host.find(1113));
    // The version label's actor name is "v" followed by getVersion.
    assertNotNull(GameStage.stage.getRoot().findActor("v" + GameMain.myMessage.getVersion()));
    Host.tap(Host.find(3104));
    Intent call = shadowOf(Host.activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, call.getAction());
    assertEquals("tel:000-0000-0000", call.getDataString());
    Host.tap(600, 110); // close
    assertNull(Host.find(3101));
  }

  @Test
  public void userAgreement() throws Exception {
    start("");
    menu();
    Host.tap(Host.find(1113));
    // The three agreement buttons in turn, with btnTy last: only btnTy sets isPersonalInfoSaved,
    // so the saved flag is false after the first two and true at the end.
    for (int id : new int[] {R.id.btnJj, R.id.btnClose, R.id.btnTy}) {
      Host.tap(Host.find(3103));
      Dialog d = ShadowDialog.getLatestDialog();
      assertTrue(d.isShowing());
      assertEquals(Host.activity.getString(R.string.yhxy), ((TextView) d.findViewById(R.id.xyTxt)).getText().toString());
      d.findViewById(id).performClick();
      assertFalse(d.isShowing());
      assertEquals(id == R.id.btnTy, MyGameCanvas.saveData.getBoolean("isPersonalInfoSaved"));
    }
    assertTrue(GameMain.isPersonalInfoSaved);
  }

  @Test
  public void adsAndBanner() throws Exception {
    start("ad=click\nconfig.kbz1=0\nconfig.ad360=1\nconfig.value=2\nconfig.inGame=0\nconfig.bestirAd=1");
    MyMessage m = GameMain.myMessage;
    assertTrue(m.isAD() && m.isPopAd() && !m.getInGame() && m.getBestirAd());
    battle();
    log.setLength(0);
    Host.tap(Host.find(5005)); // pause: the banner
    // Pausing asks for a type 0 ad without a video extra, placed in the activity's blank
    // container.
    assertEquals("ad0null ", log.toString());
    assertSame(Host.activity.getBlank(), banner.get("container"));
    Host.tap(Host.find(701)); // the pause menu's shop clears it
    assertTrue(log.toString().startsWith("ad0null dismiss0 "));
    log.setLength(0);
    final StringBuilder got = new StringBuilder();
    ShowAdCallBack back = new ShowAdCallBack() {
      public void success() { got.append('s'); }
      public void fail() { got.append('f'); }
      public void cancel() { got.append('c'); }
      public void click() { got.append('k'); }
    };
    // Ids map to logged ads: 1 shop, 0 and 4 guoguan, 2 and 15 fuhuo, 3 lucky (all type 2), and -1
    // and 16 a type 1 ad without video.
    for (int id : new int[] {1, 0, 4, 2, 15, 3, -1, 16}) m.showAd(id, back);
    idle();
    assertEquals("ad2shop ad2guoguan ad2guoguan ad2fuhuo ad2fuhuo ad2lucky ad1null ad1null ", log.toString());
    // With ad=click, the six type 2 ads report a click ('k') and the two type 1 ads report success
    // ('s').
    assertEquals("kkkkkkss", got.toString()); // a plain ad's click is a success
  }
}
