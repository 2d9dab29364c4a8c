package com.selrelio.GameLogic;

import static org.junit.Assert.*;

import com.selrelio.Ui.BuySuccess;
import com.selrelio.Ui.MapData;
import com.selrelio.Ui.MyGameCanvas;
import host.Host;
import java.io.File;
import java.io.FileWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdWinTest {
  /** An ad build whose ads are clicked. */
  static void toMap() throws Exception {
    File f = File.createTempFile("sgunity", ".properties");
    f.deleteOnExit();
    try (FileWriter w = new FileWriter(f)) {
      w.write("config.ad360=1\nad=click\n");
    }
    System.setProperty("sgunity", f.getPath());
    BattleTest.toMap();
  }

  /** The win's double-gold button saves twice the gold. */
  @Test
  public void doubleGoldInAnAdBuild() throws Exception {
    toMap();
    BattleTest.play();
    BattleTest.shoot(2000);
    int gold = GameEngine.thisRankGetGold;
    assertTrue(gold > 0);
    assertEquals(1000, MyGameCanvas.saveData.getInteger("baseNum0", 1000));
    Host.frames(20);
    Host.tap(Host.find(28));
    assertEquals(4, MyGameCanvas.gameStatus);
    assertEquals(1000 + 2 * gold, MyGameCanvas.saveData.getInteger("baseNum0"));
    assertEquals(1000 + 2 * gold, MapData.baseNum[0]);
    // the next win, left by "back"
    BattleTest.play();
    BattleTest.shoot(2000);
    Host.frames(20);
    Host.tap(Host.find(990));
    assertEquals(4, MyGameCanvas.gameStatus);
  }

  /** Out of shields, the ad button covers the shield; with a shield bought, the button spends it. */
  @Test
  public void aSkillsAdButtonGoesWhenStockComesBack() throws Exception {
    toMap();
    MapData.skillInfo[1][0] = 0;
    BattleTest.play();
    assertTrue(GameEngine.engine.skills.wuDiDunAD.isVisible());
    BuySuccess.addSkill(1, 1);
    Host.frames(1);
    Host.tap(120, 440);
    assertEquals(0, MapData.skillInfo[1][0]);
  }
}
