// The start (test-only, not in the default test run): starts the game through GameActivity and runs
// the steps of -Dsteps, printing the stage after each.
//   mvn -q test -Dtest=GameStart -Dsteps='tap 400 240; frames 30; back; ok'
// Steps: tap X Y | drag X1 Y1 X2 Y2 | back | frames N | ok | cancel | type TEXT | press ID | resume | start
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStart {
  @Test
  public void run() {
    Host.start();
    System.out.print(Host.dump());
    for (String step : System.getProperty("steps", "").split(";")) {
      step = step.trim();
      if (step.isEmpty()) continue;
      String[] w = step.split("\\s+");
      switch (w[0]) {
        case "tap": Host.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
        case "drag":
          Host.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
          break;
        case "back": Host.back(); break;
        case "frames": Host.frames(Integer.parseInt(w[1])); break;
        case "ok": case "cancel": Host.button(w[0]); break;
        case "type": Host.type(step.substring(4).trim()); break;
        case "press": Host.press(w[1]); break;
        case "resume": Host.resume(); break;
        case "start": Host.start(); break;
        default: throw new IllegalArgumentException("unknown step: " + step);
      }
      System.out.print("> " + step + "\n" + Host.dump());
    }
  }
}
