/*
 * Drives a new player's first run through the tutorial from the cover tap to the win, and checks
 * the stage counter, guide actors, saved flags and the box hint that follows. It then starts again
 * to show that Play opens the map. The stages must come in order: a fight until teachIndex reaches
 * 6, taps that move it to 12, 18 and 21, then a fight until the engine reports a win.
 */
package com.selrelio.GameLogic;

import static org.junit.Assert.*;

import com.selrelio.Ui.MapData;
import com.selrelio.Ui.MyGameCanvas;
import host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeachTest {
  /** A new player's first Play is the tutorial: fire, ice, shield, nuke, win; a restart does not repeat it. */
  @Test
  public void tutorial() {
    Host.start();
    assertTrue(GameTeach.isTeach);
    Host.tap(400, 240);
    Host.frames(90);
    Host.tap(Host.find(691));
    Host.frames(40);
    // Status 2 after Play is the tutorial battle; the second run below gets 4 instead.
    assertEquals(2, MyGameCanvas.gameStatus);
    assertNotNull(Host.find(6600)); // mask
    assertNotNull(Host.find(6601)); // guide head
    assertNotNull(Host.find(6602)); // task: fire
    EndlessTest.fight(() -> GameTeach.teachIndex == 6);
    assertNotNull(Host.find(6603));
    // Copied before the skill taps so that the sum check below can show that skill uses during the
    // tutorial leave personalHad entries 2 to 4 unchanged in total.
    int[] had = MapData.personalHad.clone();
    Host.tap(Host.find(965));
    assertEquals(12, GameTeach.teachIndex);
    Host.tap(Host.find(991));
    assertEquals(18, GameTeach.teachIndex);
    assertTrue(GameTeach.isTeachRunOne_Stage18);
    Host.tap(Host.find(966));
    assertNull(Host.find(6600));
    assertNull(Host.find(6601));
    assertNull(Host.find(6605));
    assertNotNull(Host.find(6606));
    assertEquals(21, GameTeach.teachIndex);
    assertEquals(had[2] + had[3] + had[4], MapData.personalHad[2] + MapData.personalHad[3] + MapData.personalHad[4]);
    EndlessTest.fight(() -> GameEngine.engine.isWinGame);
    Host.frames(1);
    assertFalse(GameTeach.isTeach);
    assertFalse(MyGameCanvas.saveData.getBoolean("isTeach", true));
    assertFalse(MyGameCanvas.saveData.getBoolean("isTeach_点击教学", true));
    assertNull(Host.find(6606));
    assertTrue(GameTeachOther.isTeach_baoxiang);
    Host.tap(Host.find(6607)); // box hint after the win
    assertFalse(GameTeachOther.isTeach_baoxiang);
    assertEquals(4, MyGameCanvas.saveData.getInteger("teachIndex_baoxiang", 0));
    Host.frames(30);
    Host.tap(Host.find(1369));
    assertEquals(4, MyGameCanvas.gameStatus);

    // The second start keeps the saved isTeach false, so the cover tap brings up the day's sign-in
    // panel, which has to be closed before Play can be tapped.
    Host.start();
    assertFalse(GameTeach.isTeach);
    Host.tap(400, 240);
    Host.frames(30);
    Host.tap(Host.find(229)); // close the sign-in panel
    Host.frames(60);
    Host.tap(Host.find(691));
    Host.frames(40);
    assertEquals(4, MyGameCanvas.gameStatus);
  }
}
