// Stand-in for the device: pure-Java versions of the JNI statics of libGDX 1.3.1's Matrix4 (column-major float[16]).
package host;

import com.badlogic.gdx.math.Matrix4;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Matrix4.class, isInAndroidSdk = false)
public class ShadowMatrix4 {
  @Implementation
  public static void mul(float[] a, float[] b) {
    float[] r = new float[16];
    for (int col = 0; col < 4; col++)
      for (int row = 0; row < 4; row++) {
        float s = 0;
        for (int k = 0; k < 4; k++) s += a[k * 4 + row] * b[col * 4 + k];
        r[col * 4 + row] = s;
      }
    System.arraycopy(r, 0, a, 0, 16);
  }

  @Implementation
  public static boolean inv(float[] values) {
    Matrix4 m = new Matrix4(values);
    if (m.det() == 0) return false;
    m.inv();
    System.arraycopy(m.val, 0, values, 0, 16);
    return true;
  }

  @Implementation
  public static float det(float[] values) {
    return new Matrix4(values).det();
  }

  private static void xform(float[] m, float[] v, int o, boolean translate, boolean project) {
    float x = v[o], y = v[o + 1], z = v[o + 2];
    float t = translate ? 1 : 0;
    float w = project ? 1f / (x * m[3] + y * m[7] + z * m[11] + m[15]) : 1f;
    v[o] = (x * m[0] + y * m[4] + z * m[8] + t * m[12]) * w;
    v[o + 1] = (x * m[1] + y * m[5] + z * m[9] + t * m[13]) * w;
    v[o + 2] = (x * m[2] + y * m[6] + z * m[10] + t * m[14]) * w;
  }

  @Implementation
  public static void mulVec(float[] mat, float[] vec) { xform(mat, vec, 0, true, false); }

  @Implementation
  public static void mulVec(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
    for (int i = 0; i < numVecs; i++) xform(mat, vecs, offset + i * stride, true, false);
  }

  @Implementation
  public static void prj(float[] mat, float[] vec) { xform(mat, vec, 0, true, true); }

  @Implementation
  public static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
    for (int i = 0; i < numVecs; i++) xform(mat, vecs, offset + i * stride, true, true);
  }

  @Implementation
  public static void rot(float[] mat, float[] vec) { xform(mat, vec, 0, false, false); }

  @Implementation
  public static void rot(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
    for (int i = 0; i < numVecs; i++) xform(mat, vecs, offset + i * stride, false, false);
  }
}
