/*
 * Starts the game under Robolectric and checks that a tap at the centre of the 800×480 surface,
 * followed by 30 frames, moves the cover screen (state 0) to the menu (state 1).
 */
package host;

import static org.junit.Assert.*;

import com.selrelio.Ui.MyGameCanvas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void coverTapOpensMenu() {
    Host.start();
    assertEquals(0, MyGameCanvas.gameStatus);
    assertTrue("the cover shows", Host.dump().contains(" visible"));
    Host.tap(400, 240);
    Host.frames(30);
    String stage = Host.dump();
    // The whole stage dump is the failure message, so a failed check prints every layer and actor.
    assertEquals(stage, 1, MyGameCanvas.gameStatus);
    // play, advanced, shop, daily task, exit, sound, help
    for (int id : new int[] {691, 686, 692, 688, 689, 690, 693, 694, 685})
      assertTrue(stage, stage.contains(" id=" + id + " "));
  }
}
