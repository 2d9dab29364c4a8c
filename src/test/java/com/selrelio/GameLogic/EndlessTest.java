/*
 * Robolectric tests of endless mode driven through Host. enter seeds the stage-1 wave record,
 * opens level 2 and taps ENDLESS to reach state 15; fight taps every enemy until a condition
 * holds. endlessRun settles earlier waves into gold, wins a wave with a box and settles again on
 * leaving. firstRunAndBaseFalls checks back, a first run's start and the continue tip after the
 * base falls.
 */
package com.selrelio.GameLogic;

import static org.junit.Assert.*;

import com.selrelio.GameSprites.GameSprite;
import com.selrelio.Ui.MapData;
import com.selrelio.Ui.MyGameCanvas;
import host.Host;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndlessTest {
  /** Taps every enemy on the field until done. */
  static void fight(BooleanSupplier done) {
    // Up to 2000 rounds of four frames each; the assert after the loop fails the test if done
    // never held.
    for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
      for (GameSprite s : GameEngine.engine.enemySprites)
        if (s.getX() < 770) Host.tap((int) s.getX() + 8, (int) (s.getY() + s.getHeight() / 2));
      Host.frames(4);
    }
    assertTrue(done.getAsBoolean());
  }

  static int save(String key) {
    // -1 marks a key missing from the preferences.
    return MyGameCanvas.saveData.getInteger(key, -1);
  }

  /** Menu (tutorial done, level 2 open) -> ENDLESS -> state 15. */
  static void enter(int wavesOfStage1) {
    Host.start();
    MapData.superWar[0] = wavesOfStage1;
    GameTeach.isTeach = false;
    MapData.rankMap[0][1] = 1;
    Host.tap(400, 240);
    Host.frames(30);
    Host.tap(Host.find(229)); // close the sign-in panel
    Host.frames(60);
    Host.tap(400, 435);
    assertEquals(15, MyGameCanvas.gameStatus);
  }

  /** A player whose stage 1 reached wave 4 settles, wins wave 5 (a box), plays wave 6, leaves and settles. */
  @Test
  public void endlessRun() {
    enter(4);
    int gold = MapData.baseNum[0];
    Host.tap(Host.find(6612));
    int settle = MapData.superInfo[0]; // shown on the panel: 4 waves of 69 points, + 40 + 20
    // 4 × 69 = 276, plus 40 and 20, gives 336.
    assertEquals(336, settle);
    Host.tap(Host.find(1360));
    Host.frames(30);
    // Confirming the settlement adds it to gold both in MapData and in the preferences.
    assertEquals(gold += settle, MapData.baseNum[0]);
    assertEquals(gold, save("baseNum0"));
    Host.frames(25);
    assertEquals(2, MyGameCanvas.gameStatus);
    // The run resumes at wave 5, one past the record, with 12 enemy positions.
    assertEquals(5, GameWarEndless.warNum);
    assertEquals(12, GameWarEndless.enemyPos.length);

    int stock = MapData.skillInfo[0][0] + MapData.skillInfo[1][0] + MapData.skillInfo[2][0];
    // A won wave opens the mid menu, which ends the fight loop.
    fight(() -> GameEngine.isMidMenu);
    assertEquals(5, MapData.superWar[0]);
    assertEquals(5, save("superWar0"));
    int won = MapData.superInfo[0], boxes = MapData.superInfo[1] + MapData.superInfo[2] + MapData.superInfo[3];
    // Wave 5 pays 22 and drops exactly one box across the three box kinds.
    assertEquals(22, won);
    assertEquals(1, boxes);
    Host.frames(30);
    assertEquals(6, GameWarEndless.warNum);
    Host.tap(Host.find(1360));
    Host.frames(30);
    assertEquals(gold += won, MapData.baseNum[0]);
    assertEquals(gold, save("baseNum0"));
    // The box adds one to the three skills' combined stock, and the saved box counts go back to 0.
    assertEquals(stock + 1, MapData.skillInfo[0][0] + MapData.skillInfo[1][0] + MapData.skillInfo[2][0]);
    assertEquals(0, save("superInfo1") + save("superInfo2") + save("superInfo3"));
    Host.frames(60);
    assertEquals(2, MyGameCanvas.gameStatus);
    assertTrue(GameEngine.engine.enemySprites.length > 0);

    Host.tap(Host.find(5005));
    Host.tap(400, 270);
    Host.button("ok");
    assertEquals(15, MyGameCanvas.gameStatus);
    Host.tap(Host.find(6612));
    // Leaving with wave 5 recorded settles 5 × 69 + 50 + 30 = 425, which confirming adds to gold.
    assertEquals(5 * 69 + 50 + 30, MapData.superInfo[0]);
    Host.tap(Host.find(1360));
    Host.frames(30);
    assertEquals(gold + 425, MapData.baseNum[0]);
    // After settling on exit the flow moves to loading.
    assertEquals(3, MyGameCanvas.gameStatus);
  }

  /** Back leaves to the menu; a first run starts at rank 1000, wave 1; a fallen base shows the continue tip. */
  @Test
  public void firstRunAndBaseFalls() {
    enter(0);
    Host.tap(Host.find(6613));
    assertEquals(1, MyGameCanvas.gameStatus);
    // Back also clears the endless flag.
    assertFalse(GameEngine.isIntoEndlessMode);
    Host.frames(60);
    Host.tap(400, 435);
    Host.tap(Host.find(6612));
    assertEquals(3, MyGameCanvas.gameStatus);
    // An endless run uses rank 1000; with no record it starts at wave 1 with 6 enemy positions.
    assertEquals(1000, GameEngine.gameRank);
    Host.frames(25);
    assertEquals(1, GameWarEndless.warNum);
    assertEquals(6, GameWarEndless.enemyPos.length);
    // Zeroing tmp_Hp makes the base fall within the next frames.
    GameEngine.tmp_Hp = 0;
    Host.frames(2);
    assertNotNull(Host.find(1373));
    int frame = GameEngine.engine.waveFrame;
    Host.frames(300);
    // waveFrame stays fixed while the tip shows, so the fight is paused.
    assertEquals("the fight waits under the tip", frame, GameEngine.engine.waveFrame);
    // indexOf equal to lastIndexOf means the tip's id appears once in the dump.
    assertEquals("one tip", Host.dump().indexOf(" id=1373 "), Host.dump().lastIndexOf(" id=1373 "));
    Host.tap(Host.find(1360));
    Host.frames(30);
    assertNull(Host.find(1373));
    assertEquals(2, MyGameCanvas.gameStatus);
    assertTrue("the fight goes on", GameEngine.engine.waveFrame > frame);
    // Continuing refills tmp_Hp to HP_MAX and lets the wave frames advance again.
    assertEquals(GameEngine.HP_MAX, GameEngine.tmp_Hp, 0);
  }
}
