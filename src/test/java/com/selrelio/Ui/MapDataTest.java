/*
 * Checks that the menu's exit button saves gold, skills and level state and that a second
 * Host.start loads them back: the fields are changed, saved, zeroed in memory, then read again
 * after the restart.
 */
package com.selrelio.Ui;

import static org.junit.Assert.assertEquals;

import host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapDataTest {
  @Test
  public void whatTheMenuExitSavesIsWhatARestartLoads() {
    Host.start();
    // a new player: 1000 gold, 3 of each skill, only the first level open
    assertEquals(1000, MapData.baseNum[0]);
    assertEquals(3, MapData.skillInfo[2][0]);
    assertEquals(0, MapData.rankMap[0][1]);
    Host.tap(400, 240);
    MapData.baseNum[0] = 4321;
    MapData.skillInfo[2][0] = 7;
    MapData.rankMap[0][1] = 1;
    Host.tap(Host.find(689)); // the menu's exit button saves everything
    // Zeroing in memory shows that the values after restart come from the saved data, not from
    // fields left over from the first start.
    MapData.baseNum[0] = MapData.skillInfo[2][0] = MapData.rankMap[0][1] = 0;
    Host.start();
    assertEquals(4321, MapData.baseNum[0]);
    assertEquals(7, MapData.skillInfo[2][0]);
    assertEquals(1, MapData.rankMap[0][1]);
    // Level 1's entry, never changed here, comes back as 1 as well.
    assertEquals(1, MapData.rankMap[0][0]);
  }
}
