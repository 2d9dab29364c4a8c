// The start harness (test-only): does the host's part that Robolectric lacks. It starts the game
// through GameActivity, acts as libGDX's GL thread (surface, frames of 1/60 s), feeds touches as the
// device does (MotionEvents into AndroidInput), presses keys and dialog buttons, and prints the stage.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.selrelio.Ui.MyGameCanvas;
import com.selrelio.kbz.hengsaojiangshi.success.GameActivity;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameStage;
import java.lang.reflect.Field;
import java.time.Duration;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public final class Host {
  private Host() {}

  public static GameActivity activity;
  private static ActivityController<GameActivity> controller;
  private static GL10 gl10;

  public static GameActivity start() {
    GdxNativesLoader.disableNativesLoading = true;
    try {
      // setBoolean on a null target works only because these fields are static on GameActivity,
      // and static fields outlive an activity instance, so both flags are cleared before each
      // launch.
      for (String f : new String[] {"finished", "isOnRestart"}) {
        Field flag = GameActivity.class.getDeclaredField(f);
        flag.setAccessible(true);
        flag.setBoolean(null, false);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    controller = Robolectric.buildActivity(GameActivity.class).setup();
    activity = controller.get();
    FakeGL.install();
    gl10 = FakeGL.gl10();
    idle();
    ((AndroidGraphics) Gdx.graphics).onSurfaceChanged(gl10, 800, 480);
    frames(1);
    return activity;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
  }

  /** n frames of 1/60 s each: the GL thread's onDrawFrame, then the main looper's due messages. */
  public static void frames(int n) {
    try {
      Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
      last.setAccessible(true);
      for (int i = 0; i < n; i++) {
        // Moving lastFrameTime back by 16,666,667 ns on Robolectric's clock makes every frame's
        // delta exactly 1/60 s, where a device takes the delta from the real clock.
        last.setLong(Gdx.graphics, org.robolectric.shadows.ShadowSystem.nanoTime() - 16_666_667L);
        ((AndroidGraphics) Gdx.graphics).onDrawFrame(gl10);
        idle();
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void touch(int action, int x, int y) {
    long t = SystemClock.uptimeMillis();
    MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
    ((AndroidInput) Gdx.input).onTouch(null, e);
    e.recycle();
  }

  public static void tap(int x, int y) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    touch(MotionEvent.ACTION_UP, x, y);
    // AndroidInput only queues the touches, so they reach the stage when this frame runs; both
    // arrive in the same frame, with none between them as there would be on a device.
    frames(1);
  }

  public static void drag(int x1, int y1, int x2, int y2) {
    touch(MotionEvent.ACTION_DOWN, x1, y1);
    frames(1);
    for (int i = 1; i <= 5; i++) {
      // The path is cut into five equal steps with integer division, so a drag from (0,0) to
      // (100,50) moves through (20,10), (40,20), (60,30), (80,40) and (100,50).
      touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
      frames(1);
    }
    touch(MotionEvent.ACTION_UP, x2, y2);
    frames(1);
  }

  public static void back() {
    // Only the key-down event is delivered, with no key-up, unlike a device.
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    idle();
  }

  /**
   * The activity is paused and resumed, as when something covers it for a moment. AndroidGraphics.pause
   * waits on the main thread until the GL thread draws a frame, so a second thread draws that one.
   */
  public static void resume() {
    Thread glThread = new Thread(() -> {
      try {
        Field pause = AndroidGraphics.class.getDeclaredField("pause");
        pause.setAccessible(true);
        while (!pause.getBoolean(Gdx.graphics)) Thread.sleep(5);
      } catch (ReflectiveOperationException | InterruptedException e) {
        throw new IllegalStateException(e);
      }
      ((AndroidGraphics) Gdx.graphics).onDrawFrame(gl10);
    });
    glThread.start();
    controller.pause();
    try {
      glThread.join();
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
    controller.resume();
    idle();
    frames(1);
  }

  private static Dialog dialog() {
    Dialog d = ShadowDialog.getLatestDialog();
    if (d == null || !d.isShowing()) throw new IllegalStateException("no dialog is showing");
    return d;
  }

  /** Clicks the view of the shown dialog whose id is named so in R.id (a custom dialog's button). */
  public static void press(String idName) {
    try {
      dialog().findViewById(com.sg.telraFen.R.id.class.getField(idName).getInt(null)).performClick();
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("no view id " + idName, e);
    }
    idle();
    frames(1);
  }

  private static AlertDialog alert() {
    Dialog d = dialog();
    if (!(d instanceof AlertDialog)) throw new IllegalStateException("no AlertDialog is showing");
    return (AlertDialog) d;
  }

  /** "ok" or "cancel" on the latest shown AlertDialog. */
  public static void button(String which) {
    alert().getButton(which.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    frames(1);
  }

  private static EditText editText(View v) {
    if (v instanceof EditText) return (EditText) v;
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        EditText e = editText(((ViewGroup) v).getChildAt(i));
        if (e != null) return e;
      }
    return null;
  }

  /** Types text into the latest dialog's EditText and presses its positive button. */
  public static void type(String text) {
    AlertDialog d = alert();
    editText(d.getWindow().getDecorView()).setText(text);
    button("ok");
  }

  private static Object field(Actor a, String name) {
    for (Class<?> c = a.getClass(); c != null; c = c.getSuperclass())
      if (c.getName().startsWith("com.zifeiyu.Actors.Actor")) {
        try {
          return a.getClass().getField(name).get(a);
        } catch (ReflectiveOperationException e) {
          return null;
        }
      }
    return null;
  }

  /** First visible actor, depth first, whose image id is imageId (ActorImage/ActorClipImage field id). */
  public static Actor find(int imageId) {
    return find(GameStage.stage.getRoot(), imageId);
  }

  private static Actor find(Actor a, int id) {
    if (!a.isVisible()) return null;
    if (Integer.valueOf(id).equals(field(a, "id"))) return a;
    if (a instanceof Group)
      for (Actor c : ((Group) a).getChildren()) {
        Actor f = find(c, id);
        if (f != null) return f;
      }
    return null;
  }

  /** Taps the centre of the actor: stage coordinates are screen coordinates. */
  public static void tap(Actor a) {
    Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
    tap((int) c.x, (int) c.y);
  }

  public static String dump() {
    StringBuilder b = new StringBuilder("state ").append(MyGameCanvas.gameStatus).append('\n');
    GameLayer[] names = GameLayer.values();
    int i = 0;
    for (Actor layer : GameStage.stage.getRoot().getChildren()) {
      b.append("layer ").append(i < names.length ? names[i].name() : "?").append('\n');
      i++;
      for (Actor a : ((Group) layer).getChildren()) dump(b, a, "  ");
    }
    Intent started = shadowOf(activity).peekNextStartedActivity();
    if (started != null) b.append("intent: ").append(started.getAction()).append(' ').append(started.getDataString()).append('\n');
    b.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
    Dialog d = ShadowDialog.getLatestDialog();
    if (d != null && d.isShowing()) {
      b.append("dialog: ");
      if (d instanceof AlertDialog)
        b.append(shadowOf(d).getTitle()).append(" / ").append(shadowOf((AlertDialog) d).getMessage());
      else b.append(d.getClass().getSimpleName());
      b.append('\n');
    }
    return b.toString();
  }

  private static void dump(StringBuilder b, Actor a, String indent) {
    Vector2 p = a.localToStageCoordinates(new Vector2());
    b.append(indent).append(a.getClass().getSimpleName());
    Object id = field(a, "id"), num = field(a, "num");
    if (id != null) b.append(" id=").append(id);
    if (num != null) b.append(" num=").append(num);
    if (a.getName() != null) b.append(" text=").append(a.getName()); // a text actor draws its name
    b.append(' ').append((int) p.x).append(' ').append((int) p.y);
    b.append(' ').append((int) a.getWidth()).append(' ').append((int) a.getHeight());
    b.append(a.isVisible() ? " visible" : " hidden");
    b.append(a.getTouchable() == Touchable.disabled ? "" : " touchable");
    Color c = a.getColor();
    if (c.r < 1 && c.g < 1 && c.b < 1) b.append(" grey");
    b.append('\n');
    if (a instanceof Group) for (Actor c2 : ((Group) a).getChildren()) dump(b, c2, indent + "  ");
  }
}
