// Stand-in for the device: pure-Java versions of the JNI statics of libGDX 1.3.1's Gdx2DPixmap.
// PNG/JPEG decoding goes through javax.imageio; every pixmap keeps its pixels in a direct
// ByteBuffer as RGBA8888 (whatever format it reports), colours are RGBA8888 ints as in gdx2d.
package host;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Gdx2DPixmap.class, isInAndroidSdk = false)
public class ShadowGdx2DPixmap {
  private static final class Px {
    final int w, h;
    final ByteBuffer pixels; // handed to the Java side
    final ByteBuffer rgba; // our big-endian view of the same memory

    Px(int w, int h) {
      this.w = w;
      this.h = h;
      pixels = ByteBuffer.allocateDirect(w * h * 4);
      rgba = pixels.duplicate();
    }
  }

  private static final Map<Long, Px> all = new HashMap<>();
  private static long next = 1;
  private static boolean blend = true;
  private static String failure = "";

  private static ByteBuffer add(long[] nativeData, Px p, int format) {
    long ptr = next++;
    all.put(ptr, p);
    nativeData[0] = ptr;
    nativeData[1] = p.w;
    nativeData[2] = p.h;
    nativeData[3] = format;
    return p.pixels;
  }

  @Implementation
  protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len) {
    BufferedImage img;
    try {
      img = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
    } catch (IOException e) {
      img = null;
    }
    if (img == null) {
      failure = "image not decodable";
      return null;
    }
    Px p = new Px(img.getWidth(), img.getHeight());
    for (int y = 0; y < p.h; y++)
      for (int x = 0; x < p.w; x++) {
        int argb = img.getRGB(x, y);
        p.rgba.putInt((y * p.w + x) * 4, (argb << 8) | (argb >>> 24));
      }
    return add(nativeData, p, Gdx2DPixmap.GDX2D_FORMAT_RGBA8888);
  }

  @Implementation
  protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
    return add(nativeData, new Px(width, height), format);
  }

  @Implementation
  protected static void free(long ptr) {
    all.remove(ptr);
  }

  @Implementation
  protected static void clear(long ptr, int color) {
    Px p = all.get(ptr);
    for (int i = 0; i < p.w * p.h; i++) p.rgba.putInt(i * 4, color);
  }

  private static void plot(Px p, int x, int y, int c) {
    if (x < 0 || y < 0 || x >= p.w || y >= p.h) return;
    int i = (y * p.w + x) * 4;
    if (blend) {
      int d = p.rgba.getInt(i), sa = c & 0xff, da = d & 0xff, r = 0;
      for (int s = 24; s > 0; s -= 8)
        r |= ((((c >>> s) & 0xff) * sa + ((d >>> s) & 0xff) * (255 - sa)) / 255) << s;
      c = r | (sa + da * (255 - sa) / 255);
    }
    p.rgba.putInt(i, c);
  }

  @Implementation
  protected static void setPixel(long ptr, int x, int y, int color) {
    plot(all.get(ptr), x, y, color);
  }

  @Implementation
  protected static int getPixel(long ptr, int x, int y) {
    Px p = all.get(ptr);
    if (x < 0 || y < 0 || x >= p.w || y >= p.h) return 0;
    return p.rgba.getInt((y * p.w + x) * 4);
  }

  @Implementation
  protected static void drawLine(long ptr, int x, int y, int x2, int y2, int color) {
    Px p = all.get(ptr);
    int dx = Math.abs(x2 - x), dy = -Math.abs(y2 - y), sx = x < x2 ? 1 : -1, sy = y < y2 ? 1 : -1, err = dx + dy;
    while (true) {
      plot(p, x, y, color);
      if (x == x2 && y == y2) return;
      int e2 = 2 * err;
      if (e2 >= dy) { err += dy; x += sx; }
      if (e2 <= dx) { err += dx; y += sy; }
    }
  }

  @Implementation
  protected static void drawRect(long ptr, int x, int y, int width, int height, int color) {
    int x2 = x + width - 1, y2 = y + height - 1;
    drawLine(ptr, x, y, x2, y, color);
    drawLine(ptr, x, y2, x2, y2, color);
    if (height > 2) {
      drawLine(ptr, x, y + 1, x, y2 - 1, color);
      drawLine(ptr, x2, y + 1, x2, y2 - 1, color);
    }
  }

  @Implementation
  protected static void drawCircle(long ptr, int x, int y, int radius, int color) {
    Px p = all.get(ptr);
    for (int a = 0; a < 8 * radius + 8; a++) {
      double t = a * Math.PI * 2 / (8 * radius + 8);
      plot(p, x + (int) Math.round(radius * Math.cos(t)), y + (int) Math.round(radius * Math.sin(t)), color);
    }
  }

  @Implementation
  protected static void fillRect(long ptr, int x, int y, int width, int height, int color) {
    Px p = all.get(ptr);
    for (int j = Math.max(0, y); j < Math.min(p.h, y + height); j++)
      for (int i = Math.max(0, x); i < Math.min(p.w, x + width); i++) plot(p, i, j, color);
  }

  @Implementation
  protected static void fillCircle(long ptr, int x, int y, int radius, int color) {
    Px p = all.get(ptr);
    for (int j = -radius; j <= radius; j++)
      for (int i = -radius; i <= radius; i++) if (i * i + j * j <= radius * radius) plot(p, x + i, y + j, color);
  }

  private static long side(int ax, int ay, int bx, int by, int px, int py) {
    return (long) (bx - ax) * (py - ay) - (long) (by - ay) * (px - ax);
  }

  @Implementation
  protected static void fillTriangle(long ptr, int x1, int y1, int x2, int y2, int x3, int y3, int color) {
    Px p = all.get(ptr);
    for (int y = Math.min(y1, Math.min(y2, y3)); y <= Math.max(y1, Math.max(y2, y3)); y++)
      for (int x = Math.min(x1, Math.min(x2, x3)); x <= Math.max(x1, Math.max(x2, x3)); x++) {
        long a = side(x1, y1, x2, y2, x, y), b = side(x2, y2, x3, y3, x, y), c = side(x3, y3, x1, y1, x, y);
        if ((a >= 0 && b >= 0 && c >= 0) || (a <= 0 && b <= 0 && c <= 0)) plot(p, x, y, color);
      }
  }

  /** Nearest-neighbour scaling whatever setScale asked for. */
  @Implementation
  protected static void drawPixmap(long src, long dst, int srcX, int srcY, int srcWidth, int srcHeight, int dstX,
      int dstY, int dstWidth, int dstHeight) {
    Px s = all.get(src), d = all.get(dst);
    for (int j = 0; j < dstHeight; j++)
      for (int i = 0; i < dstWidth; i++) {
        int sx = srcX + i * srcWidth / dstWidth, sy = srcY + j * srcHeight / dstHeight;
        if (sx >= 0 && sy >= 0 && sx < s.w && sy < s.h) plot(d, dstX + i, dstY + j, s.rgba.getInt((sy * s.w + sx) * 4));
      }
  }

  @Implementation
  protected static void setBlend(int mode) {
    blend = mode == Gdx2DPixmap.GDX2D_BLEND_SRC_OVER;
  }

  @Implementation
  protected static void setScale(int mode) {}

  @Implementation
  protected static String getFailureReason() {
    return failure;
  }
}
