/*
 * Tests the main menu's sign-in, buttons, gift panels, leaderboard, settings, notices, lottery,
 * activation codes and daily ad gift under a fixed clock. start swaps GameOpen.calendar for a
 * GregorianCalendar that ignores the time it is given and shows the static day of March 2024, so
 * changing day mid-test acts as midnight passing. menu adds the cover tap, and reopenFromMap goes
 * to the map and back so the menu opens again without a restart.
 */
package com.selrelio.Ui;

import static org.junit.Assert.*;

import com.selrelio.GameEntry.GameMain;
import com.selrelio.GameLogic.GameData2;
import com.selrelio.GameLogic.GameTeach;
import com.selrelio.MyMessage.MyMessage;
import com.selrelio.RedeemCode.ActiveGiftsData;
import host.Host;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.GregorianCalendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
  /**
   * Read each time the calendar is set, so a new value takes effect at the next date check.
   */
  static int day;

  /** Starts the game with its clock on d March 2024 (lastD < 0 keeps the saved day), before the cover tap. */
  static void start(int d, int lastD, boolean teach, int open) {
    Host.start();
    day = d;
    GameOpen.calendar = new GregorianCalendar() {
      @Override
      public void setTimeInMillis(long now) {
        // Month index 2 is March in GregorianCalendar; the time passed in is dropped.
        super.setTimeInMillis(new GregorianCalendar(2024, 2, day).getTimeInMillis());
      }
    };
    // A negative lastD keeps what the previous start saved, which lets one test chain several
    // days.
    if (lastD >= 0) MapData.lastD = lastD;
    GameTeach.isTeach = teach;
    // rankMap[0][1] at 1 is what the advanced button needs, as playAdvancedAndDailyTask shows.
    MapData.rankMap[0][1] = open;
  }

  static void menu(int d, int lastD, boolean teach, int open) {
    start(d, lastD, teach, open);
    Host.tap(400, 240);
    Host.frames(10);
  }

  /** Play, then the map's back button: the menu opens again in the same run. */
  static void reopenFromMap() {
    Host.frames(10);
    tap(691);
    Host.frames(8);
    // Screen point of the map's back button.
    Host.tap(60, 445);
    Host.frames(10);
  }

  static int gold() {
    return MapData.baseNum[0];
  }

  static void tap(int id) {
    Host.tap(Host.find(id));
  }

  @Test
  public void signInOnceADayAndTheStreakGoesOn() {
    // 2024 is a leap year, so lastD 29 is the day before 1 March and the panel opens for a
    // continued streak.
    menu(1, 29, false, 0); // 29 Feb was yesterday
    assertNotNull(Host.find(4001));
    assertNull("buttons wait for the panel", Host.find(691));
    int g = gold();
    tap(1228); // claim day 1: 500 gold
    Host.frames(10);
    assertEquals(g + 500, gold());
    assertNull(Host.find(4001));
    // The menu buttons appear only after the panel closes and settle at y 317, the same as on the
    // second start, which shows no panel.
    assertEquals(317, (int) Host.find(691).getY());
    assertEquals(1, MyGameCanvas.saveData.getInteger("lastD"));
    menu(1, -1, false, 0); // same day again: no panel
    assertNull(Host.find(4001));
    assertEquals(317, (int) Host.find(691).getY());
    int ice = MapData.skillInfo[0][0];
    menu(2, -1, false, 0); // next day: day 2 gives 1 ice
    tap(1228);
    assertEquals(ice + 1, MapData.skillInfo[0][0]);
    // The day changes without a restart; reopening the menu checks the date again and brings back
    // panel 4001.
    day = 3; // past midnight
    reopenFromMap();
    assertNotNull(Host.find(4001));
  }

  @Test
  public void aMissedDayStartsOverAndClosingGrantsNothing() {
    start(1, 28, false, 0);
    // A saved streak of 3 is not kept after a missed day: with lastD 28, days becomes 0 and
    // dailyCount[0] goes from 5 to 1.
    MyGameCanvas.saveData.putInteger("qiandaoNum", 3);
    MyGameCanvas.saveData.flush();
    assertFalse("28 Feb 2023 is the day before 1 Mar", GameQiandao.checkDate(1, 3, 2023));
    MapData.dailyCount[0] = 5;
    Host.tap(400, 240);
    assertEquals(0, GameQiandao.days);
    assertEquals(1, MapData.dailyCount[0]);
    int g = gold();
    // Closing with 229 instead of claiming leaves gold unchanged but still records today as lastD.
    tap(229);
    Host.frames(10);
    assertEquals(g, gold());
    assertEquals(1, MapData.lastD);
    assertNotNull(Host.find(691));
  }

  @Test
  public void playAdvancedAndDailyTask() {
    menu(1, 1, true, 1);
    // The advanced button at this point keeps status 1 during the tutorial and without a cleared
    // level, and gives 15 only past the tutorial with rankMap[0][1] set.
    Host.tap(400, 435); // advanced: grey and dead in the tutorial
    assertEquals(1, MyGameCanvas.gameStatus);
    tap(691);
    Host.frames(8);
    assertNotEquals("play starts the tutorial battle", 1, MyGameCanvas.gameStatus);
    menu(1, 1, false, 1);
    Host.tap(400, 435);
    assertEquals(15, MyGameCanvas.gameStatus);
    menu(1, 1, false, 0);
    Host.tap(400, 435);
    assertEquals(1, MyGameCanvas.gameStatus);
    tap(688);
    assertEquals(14, MyGameCanvas.gameStatus);
    menu(1, 1, false, 0);
    tap(691);
    Host.frames(8);
    assertEquals(4, MyGameCanvas.gameStatus);
  }

  @Test
  public void giftButtonsOpenTheirPanels() {
    menu(1, 1, false, 0);
    for (int[] p : new int[][] {{105, 8111}, {56, 8112}, {142, 8113}, {136, 8114}}) {
      tap(p[0]);
      assertNotNull(Host.find(p[1]));
      tap(229);
      assertNull(Host.find(p[1]));
    }
  }

  @Test
  public void leaderboard() {
    menu(1, 1, true, 0);
    MapData.highScore = 50500;
    tap(1049);
    GameTestZ z = GameOpen.me.rankList;
    // The three ranks fit 101 minus score / 1000: 50500 gives 51, 100000 gives 1, 0 gives 101.
    assertEquals(51, z.computeScore(50500));
    assertEquals(1, z.computeScore(100000));
    assertEquals(101, z.computeScore(0));
    assertNotNull(z.g.findActor("YOU"));
    float r = z.rankingBoard1[0].getRotation();
    Host.frames(5);
    // Five frames rotate the first board by 15 degrees, 3 a frame.
    assertEquals(r + 15, z.rankingBoard1[0].getRotation(), 0.01);
    tap(229);
    assertNull(z.tempArray1);
    assertNull(Host.find(4003));
    // Set only for the next menu and then put back; with this name the leaderboard button 1049 is
    // not shown.
    MapData.randListName[2] = "is";
    menu(1, 1, true, 0);
    MapData.randListName[2] = "Leo";
    assertNull(Host.find(1049));
  }

  @Test
  public void helpSoundMoreGamesAndExit() {
    start(1, 1, false, 0);
    GameMain.isMoreGame = true;
    Host.tap(400, 240);
    Host.frames(10);
    Host.tap(39, 42);
    assertNotNull(Host.find(2));
    tap(229);
    assertNull(Host.find(2));
    Host.tap(39, 115);
    assertFalse(MapData.yinyue);
    assertNotNull(Host.find(694));
    final MyMessage real = GameMain.myMessage;
    final StringBuilder asked = new StringBuilder();
    // Wrapped only here so the test can see that the more-games button reaches toMore while the
    // real method still runs.
    GameMain.myMessage = (MyMessage) Proxy.newProxyInstance(MyMessage.class.getClassLoader(),
        new Class<?>[] {MyMessage.class}, (p, m, a) -> {
          asked.append(m.getName()).append(' ');
          return m.invoke(real, a);
        });
    tap(687);
    assertTrue(asked.toString().contains("toMore"));
    tap(689);
    // Exit saves a positive closeTime and the sound switched off above, then shows a dialog.
    assertTrue(MyGameCanvas.saveData.getLong("closeTime") > 0);
    assertFalse(MyGameCanvas.saveData.getBoolean("yinyue", true));
    assertTrue(Host.dump().contains("dialog: "));
  }

  @Test
  public void goldEffectsAndShopArrow() {
    start(1, 29, false, 0);
    MapData.baseNum[0] = 100;
    Host.tap(400, 240);
    assertNotNull(Host.find(4002));
    // 100 gold is low enough for arrow 4007 to point at the shop.
    assertNotNull("low gold points at the shop", Host.find(4007));
    tap(1228);
    // Claiming spawns 8 gold effects, and all are gone after 30 frames.
    assertEquals(8, GoldShap.goldEffects.size());
    Host.frames(30);
    assertTrue(GoldShap.goldEffects.isEmpty());
    assertNull(Host.find(4004));
    tap(692);
    assertNotNull(Host.find(4004));
    tap(232);
    assertNull(Host.find(4004));
  }

  @Test
  public void noticesSpendRewardsAndLottery() throws Exception {
    start(1, 1, false, 1);
    // A saved spend of 60 reaches the 30 and 50 tiers but not 80.
    MyGameCanvas.saveData.putFloat("isCostMoney", 60);
    MyGameCanvas.saveData.flush();
    Host.tap(400, 240);
    tap(1227);
    tap(229);
    assertNotNull(Host.find(1245));
    tap(229);
    assertNull(Host.find(1245));
    tap(1226);
    int g = gold();
    Host.tap(575, 167); // 30 reached: 20000
    // The second tap on the same tier adds nothing, so the total shows a single 20000.
    Host.tap(575, 167); // once only
    Host.tap(575, 302); // 80 not reached
    assertEquals(g + 20000, gold());
    Host.tap(730, 58);
    tap(1226); // opened a second time, the 50 tier still pays once
    g = gold();
    Host.tap(575, 235);
    assertEquals(g + 50000, gold());
    Host.tap(730, 58);
    tap(1220);
    int sum = gold() + MapData.skillInfo[0][0] + MapData.skillInfo[1][0] + MapData.skillInfo[2][0];
    tap(4006);
    assertTrue(GameTiger.startTiger);
    Host.frames(125);
    assertFalse(GameTiger.startTiger || GameTiger.isRunShan);
    int now = gold() + MapData.skillInfo[0][0] + MapData.skillInfo[1][0] + MapData.skillInfo[2][0];
    assertNotEquals(sum, now);
    tap(4006);
    // The free draw's day is saved as "day,month,year"; a second tap the same day changes none of
    // the totals.
    assertEquals("1,3,2024", MyGameCanvas.saveData.getString("lastFreeLotteryDayStr"));
    assertEquals(now, gold() + MapData.skillInfo[0][0] + MapData.skillInfo[1][0] + MapData.skillInfo[2][0]);
    tap(229);
    // The tap at 660,261 needs the 3rd and 4th counts, which are 0, so it pays nothing; 660,194
    // pays 8000 and lowers numShu from 2 to 1.
    GameOpen.numShu = GameOpen.numJia = 2;
    GameOpen.numKuai = GameOpen.numLe = 0;
    tap(1241); // the characters panel, opened twice
    tap(229);
    tap(1241);
    g = gold();
    Host.tap(660, 261); // grey: needs the 3rd and 4th characters
    Host.tap(660, 194);
    assertEquals(g + 8000, gold());
    assertEquals(1, GameOpen.numShu);
  }

  @Test
  public void activationCode() {
    menu(1, 1, false, 1);
    ActiveGiftsData.gifts.put("TESTCODE", new int[] {5000, 0, 0, 1});
    int g = gold();
    // Empty code, the added code, an unknown code, then the added code again: only the second try
    // pays, 5000 gold from the first entry of its reward array.
    String[][] tries = {{"", "激活码无效"}, {"TESTCODE", "领取成功"}, {"NOPE", "激活码无效"}, {"TESTCODE", "激活码已使用"}};
    for (String[] t : tries) {
      tap(140);
      Host.type(t[0]);
      assertEquals(t[1], ShadowToast.getTextOfLatestToast());
    }
    assertEquals(g + 5000, gold());
  }

  @Test
  public void dailyAdGiftOnceADay() throws Exception {
    File f = File.createTempFile("sgunity", ".properties");
    Files.write(f.toPath(), "config.bestirAd=1\nad=click\n".getBytes());
    // The property is cleared in the finally block, so later tests do not see bestirAd or the
    // click answer.
    System.setProperty("sgunity", f.getPath());
    try {
      menu(1, 1, false, 0);
      int g = gold();
      tap(371);
      Host.frames(2);
      assertEquals(g + 2000, gold());
      assertNull(Host.find(371));
      // Saved in the same "day,month,year" form; a restart the same day keeps meirilibao false and
      // hides button 371.
      assertEquals("1,3,2024", MyGameCanvas.saveData.getString("meirilibaoDay"));
      menu(1, 1, false, 0);
      assertFalse(GameData2.meirilibao);
      assertNull(Host.find(371));
      day = 2; // past midnight
      reopenFromMap();
      assertNotNull(Host.find(371));
    } finally {
      System.clearProperty("sgunity");
    }
  }
}
