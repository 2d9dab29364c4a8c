// Stand-in for the device: pure-Java versions of the JNI statics of libGDX 1.3.1's BufferUtils that SpriteBatch reaches.
package host;

import com.badlogic.gdx.utils.BufferUtils;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = BufferUtils.class, isInAndroidSdk = false)
public class ShadowBufferUtils {
  @Implementation
  protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
    return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
  }

  @Implementation
  protected static void freeMemory(ByteBuffer buffer) {}

  /** JNI semantics: memcpy(bufferStart, src + offset, numFloats * 4), ignoring position. */
  @Implementation
  protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
    if (dst instanceof ByteBuffer) {
      ByteBuffer b = asBytes(dst);
      for (int i = 0; i < numFloats; i++) b.putFloat(i * 4, src[offset + i]);
    } else {
      FloatBuffer f = ((FloatBuffer) dst).duplicate();
      f.limit(f.capacity());
      for (int i = 0; i < numFloats; i++) f.put(i, src[offset + i]);
    }
  }

  /** JNI semantics: memcpy(dst + dstOffset, src + srcOffset, numBytes) with byte offsets. */
  @Implementation
  protected static void copyJni(float[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
    ByteBuffer b = asBytes(dst);
    for (int i = 0; i < numBytes / 4; i++) b.putFloat(dstOffset + i * 4, src[srcOffset / 4 + i]);
  }

  /** A view of the whole buffer: like memcpy, the copy ignores the buffer's limit. */
  private static ByteBuffer asBytes(Buffer dst) {
    if (dst instanceof ByteBuffer) {
      ByteBuffer b = (ByteBuffer) dst;
      return b.duplicate().order(b.order()).clear();
    }
    throw new UnsupportedOperationException("stand-in only handles ByteBuffer: " + dst);
  }
}
