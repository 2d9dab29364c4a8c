/*
 * Checks the achievement list reached from the menu's daily-task button: its order, claiming for
 * gold, an ad-doubled claim, scrolling, the menu badge and the counters that feed it. menu starts
 * a player past the tutorial who has already signed in today, so the cover tap goes straight to
 * the menu. open enters the list (gameStatus 14), and row turns an achievement's tip actor's y
 * into a row number.
 */
package com.selrelio.Ui;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.GameLogic.GameEngine;
import com.selrelio.GameLogic.GameTeach;
import com.selrelio.GameSprites.GameSprite;
import host.Host;
import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
  /** A player who finished the tutorial and signed in today, on the menu. */
  static void menu() {
    Host.start();
    // Marking today as the last sign-in keeps the sign-in panel from covering the menu buttons.
    MapData.lastD = GameOpen.calendar.get(Calendar.DAY_OF_MONTH);
    GameTeach.isTeach = false;
    Host.tap(400, 240);
    Host.frames(30);
  }

  /** The menu's daily-task button. */
  static void open() {
    Host.tap(Host.find(688));
    Host.frames(20);
    assertEquals(14, MyGameCanvas.gameStatus);
  }

  /** Row of achievement id in the list (rows are 80 apart). */
  static int row(int id) {
    // Integer division by the 80-pixel row height: y 2720 gives row 34.
    return (int) (Host.find(PersonalAchievements.tipsID[id]).getY() / 80);
  }

  @Test
  public void listOrdersMetThenUnmetThenClaimedAndClaimingMovesTheRow() {
    menu();
    MapData.personalHad[1] = 150; // id 0 (100 kills) met
    MapData.personalHad[0] = 1500; // id 10 (1000 gold) met, and claimed:
    MapData.personalAchi[10] = 1;
    open();
    // The list order is met, then unmet, then claimed: met id 0 is first and claimed id 10 is last
    // at row 34.
    assertEquals(0, row(0));
    assertTrue(row(0) < row(1) && row(1) < row(10));
    assertEquals(34, row(10));
    // achiNums counts claimed entries: 1 for id 10 here, 2 once id 0 is claimed.
    assertEquals(1, PersonalAchievements.achiNums.num);
    // an unmet one has no claim button; the met one has
    assertFalse(((PersonalAchievements) MyGameCanvas.myGameCanvas.screen).lingquUp[1].isVisible());
    Actor claim = Host.find(865);
    assertEquals(0, (int) (claim.getY() / 80));
    int gold = MapData.baseNum[0];
    Host.tap(claim);
    assertEquals(1, MapData.personalAchi[0]);
    assertEquals(1, MyGameCanvas.saveData.getInteger("personalAchi0", 0));
    assertEquals(gold + 500, MapData.baseNum[0]);
    assertEquals(2, PersonalAchievements.achiNums.num);
    // The claimed id 0 drops to row 33, just above id 10, the only other claimed entry.
    assertEquals(33, row(0));
  }

  @Test
  public void adClaimGrantsDouble() throws Exception {
    File f = File.createTempFile("sgunity", ".properties");
    try (FileWriter w = new FileWriter(f)) {
      w.write("config.ad360=1\nad=click\n");
    }
    System.setProperty("sgunity", f.getPath());
    menu();
    MapData.personalHad[3] = 1; // id 21: one shield used, gift 200 gold
    open();
    int gold = MapData.baseNum[0];
    Host.tap(Host.find(28));
    Host.frames(5);
    // Cleared after the claim so the ad answers do not reach later tests that read the same
    // property.
    System.clearProperty("sgunity");
    assertEquals(1, MapData.personalAchi[21]);
    // The ad claim doubles id 21's 200 gold to 400.
    assertEquals(gold + 400, MapData.baseNum[0]);
  }

  @Test
  public void dragScrollsTheListAndTheKnobScrollsItTheOtherWay() {
    menu();
    open();
    Host.drag(500, 400, 500, 200);
    float y = PersonalAchievements.pa.getY();
    // 168 is the list's top position; one upward drag must move it below that.
    assertTrue(y < 168);
    for (int i = 0; i < 10; i++) Host.drag(500, 400, 500, 200);
    // Ten more drags stop at -2370, so the list is held between -2370 and 168.
    assertEquals(-2370, PersonalAchievements.pa.getY(), 0);
    // The knob column at x 772 moves the list against the drag; dragging it far up puts the list
    // back at 168 with the knob centered at y 175.
    Host.drag(772, 400, 772, 300); // knob up: list down
    assertTrue(PersonalAchievements.pa.getY() > -2370);
    Host.drag(772, 300, 772, 100);
    assertEquals(168, PersonalAchievements.pa.getY(), 0);
    assertEquals(175, PersonalAchievements.gundongtiao[1].getCenterY(), 0);
  }

  @Test
  public void backReturnsToTheMenuAndTheBadgeShowsWhileAnAchievementIsUnclaimed() {
    menu();
    assertNull(Host.find(1269));
    MapData.personalHad[4] = 1; // id 22: one nuke used
    open();
    Host.tap(Host.find(232));
    Host.frames(30);
    assertEquals(1, MyGameCanvas.gameStatus);
    assertNotNull(Host.find(1269));
    // Checked through the array's string form, so any entry whose text contains 22 passes.
    assertTrue(java.util.Arrays.toString(GameCheck.tempPersonal).contains("22"));
    assertEquals(2, GameCheck.personalCheckBase[22]);
    open();
    Host.tap(Host.find(865));
    Host.tap(Host.find(232));
    Host.frames(30);
    // Claiming the only unclaimed achievement clears isAchied, and the badge 1269 is gone after
    // returning.
    assertFalse(GameCheck.isAchied);
    assertNull(Host.find(1269));
  }

  @Test
  public void clearedLevelsAndTurretLevelsFeedTheList() {
    menu();
    // A new player starts with 1 and 3; three more cleared levels make 4, and the turret row {1,
    // 1, 1} adds 3 for 6.
    assertEquals(1, GameCheck.checkRank());
    assertEquals(3, GameCheck.checkVegLevel());
    MapData.rankMap[0][1] = MapData.rankMap[0][2] = MapData.rankMap[0][3] = 1; // 3 cleared
    MapData.level[3] = new int[] {1, 1, 1}; // the unlockable turret: level sum 6
    assertEquals(4, GameCheck.checkRank());
    assertEquals(6, GameCheck.checkVegLevel());
    open();
    // met: id 5 (3 levels), 15 and 16 (sum - 4 >= 1, 2); unmet: 1, 6 (6 levels), 17 (sum - 4 >= 4)
    for (int met : new int[] {5, 15, 16}) assertTrue(row(met) < row(1));
    assertTrue(row(1) < row(6) && row(6) < row(17));
  }

  @Test
  public void aBattleWithEnoughKillsAndScoreMakesTheFirstKillAndRankAchievementsClaimable() {
    menu();
    MapData.personalHad[1] = 99; // one kill short of 100
    Host.tap(Host.find(691)); // play: the map
    Host.frames(15);
    Host.tap(145, 80); // level 1-1
    Host.frames(25);
    GameEngine e = GameEngine.engine;
    // 990 plus this battle's points must reach 1000 for achievement 29.
    GameEngine.score = 990; // 1000 is rank 100: achievement 29
    // Capped at 3000 frames; every 10th frame taps each enemy left of x 760, offset into its body,
    // until isWinGame.
    for (int f = 0; f < 3000 && !e.isWinGame; f++) {
      if (f % 10 == 0)
        for (GameSprite s : e.enemySprites) if (s.getX() < 760) Host.tap((int) s.getX() + 10, (int) s.getY() + 20);
      Host.frames(1);
    }
    assertTrue(e.isWinGame);
    Host.frames(80);
    Host.tap(Host.find(1369)); // next: the map
    Host.tap(Host.find(5023)); // back to the menu
    Host.frames(30);
    assertTrue(GameCheck.isAchied);
    assertNotNull(Host.find(1269));
    open();
    // The 100th kill makes id 0 met and first, with its claim button 865 on row 0; id 29 follows
    // on row 1.
    assertEquals(0, row(0));
    assertEquals(0, (int) (Host.find(865).getY() / 80));
    assertEquals(1, row(29));
  }

  @Test
  public void aNewDayResetsTheDailyCounters() {
    Host.start();
    GameTeach.isTeach = false;
    // Counters are reset on the cover tap: dailyCount[3] goes from 2 to 1 and taskNum[1][2] from 5
    // to 0, both saved under name-plus-index keys.
    MapData.lastD = 0; // the last sign-in was neither today nor yesterday
    MapData.dailyCount[3] = 2;
    MapData.taskNum[1][2] = 5;
    Host.tap(400, 240); // the menu's sign-in check
    assertEquals(1, MapData.dailyCount[3]);
    assertEquals(0, MapData.taskNum[1][2]);
    assertEquals(0, MyGameCanvas.saveData.getInteger("taskNum12", -1));
    assertEquals(1, MyGameCanvas.saveData.getInteger("dailyCount3", -1));
  }
}
