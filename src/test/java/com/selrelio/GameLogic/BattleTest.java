/*
 * Robolectric tests that drive the real game through Host taps and frame steps. toMap goes from
 * the cover to the level map, play enters level 1-1 through loading, and shoot taps enemies until
 * the level is won. The tests check battle results, saved preferences, skills, the pause menu,
 * losing, a locked level and an enemy that dodges. State 4 is the map, 3 loading and 2 the battle,
 * as MyGameCanvas.setST maps them.
 */
package com.selrelio.GameLogic;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.GameSprites.GameSprite;
import com.selrelio.MyMessage.GiftChaojilibao;
import com.selrelio.Ui.GameLose;
import com.selrelio.Ui.GameMarket;
import com.selrelio.Ui.GameWin;
import com.selrelio.Ui.MapData;
import com.selrelio.Ui.MyGameCanvas;
import host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattleTest {
  static GameEngine e() {
    return GameEngine.engine;
  }

  /** Cover, close the sign-in panel, Play: the map (4). */
  static void toMap() {
    Host.start();
    // Turning the tutorial off before the cover is tapped lets the flow reach the map without
    // teaching steps.
    GameTeach.isTeach = false;
    Host.tap(400, 240);
    Host.frames(5);
    Host.tap(Host.find(229));
    Host.frames(15);
    Host.tap(Host.find(691));
    Host.frames(15);
    assertEquals(4, MyGameCanvas.gameStatus);
  }

  /** Level 1-1 on the map, loading (3), the battle (2). */
  static void play() {
    Host.tap(145, 80);
    assertEquals(3, MyGameCanvas.gameStatus);
    // 25 frames are enough for the loading screen to hand over to the battle.
    Host.frames(25);
    assertEquals(2, MyGameCanvas.gameStatus);
  }

  /** Taps at the enemies that came on screen, until the level is won or n frames passed. */
  static void shoot(int n) {
    // The loop stops on the first frame the engine reports a win, so thisRankGetGold holds that
    // win's gold.
    for (int f = 0; f < n && !e().isWinGame; f++) {
      // Taps every tenth frame. Only enemies left of x 760 are tapped, 10 and 20 px in from their
      // corner.
      if (f % 10 == 0)
        for (GameSprite s : e().enemySprites)
          if (s.getX() < 760) Host.tap((int) s.getX() + 10, (int) s.getY() + 20);
      Host.frames(1);
    }
  }

  @Test
  public void playALevel() {
    toMap();
    play();
    Host.frames(150);
    assertTrue(e().enemySprites.length > 0);
    // The kill counter is read before shooting so the test can show it rose.
    int kills = MapData.personalHad[1];
    shoot(200);
    assertTrue(GameEngine.thisRankGetGold > 0);
    assertTrue(GameEngine.score > 0);
    assertTrue(MapData.personalHad[1] > kills);
  }

  @Test
  public void winUnlocksTheNextLevel() {
    toMap();
    play();
    shoot(2000);
    assertTrue(e().isWinGame);
    int gold = GameEngine.thisRankGetGold;
    Host.frames(20);
    // Id 1362 rests at y 25 once the win panel has slid in.
    assertEquals(25, (int) Host.find(1362).getY()); // slid in to centre y 75
    assertTrue(GameWin.isDraw);
    Host.frames(60);
    // isDraw stays true while the gold digits roll and turns false within 60 frames.
    assertFalse("the gold digits rolled", GameWin.isDraw);
    // rankMap[0][1] of 1 means level 1-2 is open, which the later tap at 250, 80 relies on.
    assertEquals(1, MapData.rankMap[0][1]);
    assertEquals(1, MyGameCanvas.saveData.getInteger("rankMap01"));
    assertEquals(0, MyGameCanvas.saveData.getInteger("nandu0", -1));
    assertEquals("the best score", GameEngine.score, MapData.highScore);
    assertEquals("the won level's count", 2, MyGameCanvas.saveData.getInteger("dailyCount0"));
    Host.tap(Host.find(1054)); // leaderboard
    assertNotNull(Host.find(4003));
    Host.tap(Host.find(229));
    Host.tap(Host.find(1369)); // next
    assertEquals(4, MyGameCanvas.gameStatus);
    // Map gold rose from the starting 1000 by exactly this level's gold.
    assertEquals(1000 + gold, MapData.baseNum[0]);
    assertEquals(1000 + gold, MyGameCanvas.saveData.getInteger("baseNum0"));
    assertEquals(GameEngine.score, MyGameCanvas.saveData.getInteger("highScore"));
    Host.tap(250, 80); // level 1-2, now open
    Host.frames(25);
    assertEquals(2, MyGameCanvas.gameStatus);
    assertEquals(1, GameEngine.gameRank);
    // the box hint was left showing on the win screen; after a second start, a resume pauses play
    Host.start();
    Host.tap(400, 240);
    Host.frames(20);
    Host.tap(Host.find(691));
    Host.frames(15);
    play();
    // resume stands for the app coming back, which must open the pause menu during a battle.
    Host.resume();
    assertTrue("the pause menu opens", GameEngine.isMidMenu);
  }

  @Test
  public void aShotBurstsAtTheTappedPoint() {
    toMap();
    play();
    Host.tap(400, 300);
    Host.frames(20);
    Actor burst = Host.find(5004);
    // The burst's centre, not its corner, must match the tap within one pixel.
    assertEquals(400, burst.getX() + burst.getWidth() / 2, 1);
    assertEquals(300, burst.getY() + burst.getHeight() / 2, 1);
  }

  @Test
  public void skillsSpendStockAndAct() {
    toMap();
    play();
    Host.frames(150);
    GameSkills k = e().skills;
    // One use drops the ice stock to 2 here.
    Host.tap(40, 440); // ice
    assertEquals(2, MapData.skillInfo[0][0]);
    assertTrue(k.hanBingZhenMenBan.getHeight() > 60);
    // Every living enemy must be slowed; dead ones are exempt.
    for (GameSprite s : e().enemySprites) assertTrue(s.hp <= 0 || s.isSlow);
    Host.tap(120, 440); // shield
    // One frame lets the shield take effect before isWuDi is checked.
    Host.frames(1);
    assertEquals(2, MapData.skillInfo[1][0]);
    assertTrue(k.wuDiDunMenBan.getHeight() > 60);
    assertTrue(e().paoTai.isWuDi);
    float hp = GameEngine.tmp_Hp;
    // With the shield on, hurtBase must leave tmp_Hp unchanged.
    e().hurtBase(10);
    assertEquals(hp, GameEngine.tmp_Hp, 0);
    // 400 frames outlast the shield, so isWuDi is false again.
    Host.frames(400);
    assertFalse(e().paoTai.isWuDi);
    // the nuke, against a boss and a walker on screen
    e().startWave(new short[][] {{21, 0, 230}, {0, 0, 170}});
    Host.frames(60);
    Host.tap(200, 440);
    assertEquals(2, MapData.skillInfo[2][0]);
    // Waits up to 60 frames for the nuke's shots to appear, then expects 15 of them.
    for (int i = 0; i < 60 && e().skillShot.isEmpty(); i++) Host.frames(1);
    assertEquals(15, e().skillShot.size());
    Host.frames(1);
    assertTrue(k.heDanMenBan.getHeight() > 0);
    for (int i = 0; i < 200 && !e().skillShot.isEmpty(); i++) Host.frames(1);
    Host.frames(1);
    // The boss survives at 300 hp and the other enemy dies, leaving one.
    assertEquals(300, e().boss.hp);
    assertEquals(1, e().enemySprites.length);
  }

  @Test
  public void noStockOpensTheOffer() {
    toMap();
    // An empty ice stock makes the tap open the offer instead of casting.
    MapData.skillInfo[0][0] = 0;
    play();
    Host.tap(40, 440);
    assertEquals(0, MapData.skillInfo[0][0]);
    assertTrue(GiftChaojilibao.isChaoZhi);
    assertNotNull(Host.find(8100));
    // slow_time not above zero shows the ice never ran.
    assertTrue(e().skills.slow_time <= 0);
  }

  @Test
  public void theBaseFalls() {
    toMap();
    MapData.baseNum[2] = 10;
    play();
    // Steps until the lose flag is set, for at most 1500 frames.
    for (int i = 0; i < 1500 && !GameLose.isLose; i++) Host.frames(1);
    assertTrue(GameLose.isLose);
    assertNotNull(Host.find(5025));
    int kills = MapData.personalHad[1];
    Host.tap(Host.find(5026));
    assertEquals(4, MyGameCanvas.gameStatus);
    assertFalse(GameLose.isLose);
    // Leaving the lose screen saves the kill counter as it stood.
    assertEquals(kills, MyGameCanvas.saveData.getInteger("personalHad1", -1));
  }

  @Test
  public void pauseMenu() {
    toMap();
    play();
    Host.frames(100);
    Host.tap(Host.find(5005));
    assertTrue(GameEngine.isMidMenu);
    // The first enemy's x is recorded to show it stays still while paused and moves after
    // continue.
    float x = e().enemySprites[0].getX();
    Host.tap(400, 335); // sound
    assertFalse(MapData.yinyue);
    Host.tap(400, 400); // shop
    assertTrue(GameMarket.isshangchenggou);
    Host.tap(Host.find(232));
    assertFalse(GameMarket.isshangchenggou);
    assertEquals(x, e().enemySprites[0].getX(), 0);
    Host.tap(400, 205); // continue
    assertFalse(GameEngine.isMidMenu);
    Host.frames(5);
    assertTrue(e().enemySprites[0].getX() < x);
    Host.tap(Host.find(5005));
    Host.tap(400, 270); // exit
    // Cancel on the exit prompt keeps the battle; ok then returns to the map.
    Host.button("cancel");
    assertEquals(2, MyGameCanvas.gameStatus);
    Host.tap(400, 270);
    Host.button("ok");
    assertEquals(4, MyGameCanvas.gameStatus);
  }

  @Test
  public void lockedLevelAndBack() {
    toMap();
    Host.tap(250, 80); // 1-2 is locked
    assertEquals(4, MyGameCanvas.gameStatus);
    // Id 5023 on the map leads back to state 1.
    Host.tap(Host.find(5023));
    assertEquals(1, MyGameCanvas.gameStatus);
  }

  @Test
  public void teleporterDodgesTheFirstHit() {
    toMap();
    play();
    e().startWave(new short[][] {{18, 0, 230}});
    // Two frames let the new sprite join enemySprites as its last entry.
    Host.frames(2);
    GameSprite s = e().enemySprites[e().enemySprites.length - 1];
    // After the first hit hp reads 40 and isShunYi is set; the second hit takes 10 off.
    s.injured(10);
    assertTrue(s.isShunYi);
    assertEquals(40, s.hp);
    s.injured(10);
    assertEquals(30, s.hp);
  }
}
