// Stand-in for the device: pure-Java versions of the JNI statics of libGDX 1.3.1's Gdx2DPixmap that texture loading uses.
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
  /**
   * Handles count up from 1 and are never reused, where native pointers are addresses.
   */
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
    // Only the map entry is dropped; the direct buffer is left to the garbage collector instead of
    // being freed at once.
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
