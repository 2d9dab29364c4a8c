// Stand-in for the GPU, a do-nothing GL20: handles are non-zero, compile/link succeed, everything else returns 0/false/"".
package host;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import javax.microedition.khronos.opengles.GL10;

public final class FakeGL {
  private FakeGL() {}

  public static GL20 install() {
    GL20 gl = proxy(GL20.class);
    Gdx.gl = gl;
    Gdx.gl20 = gl;
    return gl;
  }

  public static GL10 gl10() {
    return proxy(GL10.class);
  }

  @SuppressWarnings("unchecked")
  static <T> T proxy(Class<T> type) {
    AtomicInteger handles = new AtomicInteger(1);
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
      String n = m.getName();
      switch (n) {
        case "hashCode": return System.identityHashCode(p);
        case "equals": return p == args[0];
        case "toString": return "FakeGL";
        case "glCreateShader": case "glCreateProgram": case "glGenBuffer": case "glGenTexture":
        case "glGenFramebuffer": case "glGenRenderbuffer":
          return handles.getAndIncrement();
        // Only GL_COMPILE_STATUS and GL_LINK_STATUS read as 1, so every shader compiles and every
        // program links; a real driver reports the actual result, and here every other parameter
        // reads 0.
        case "glGetShaderiv": case "glGetProgramiv": {
          int pname = (Integer) args[1];
          IntBuffer out = (IntBuffer) args[2];
          boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
          out.put(0, ok ? 1 : 0);
          return null;
        }
        default:
      }
      Class<?> r = m.getReturnType();
      if (r == void.class) return null;
      if (r == boolean.class) return false;
      if (r == int.class) return 0;
      if (r == long.class) return 0L;
      if (r == float.class) return 0f;
      if (r == String.class) return "";
      return null;
    });
  }
}
