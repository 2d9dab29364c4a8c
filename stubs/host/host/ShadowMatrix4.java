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

  /** Frustum.update's only call: project numVecs points in place. */
  @Implementation
  public static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
    for (int i = 0; i < numVecs; i++) {
      int o = offset + i * stride;
      float x = vecs[o], y = vecs[o + 1], z = vecs[o + 2];
      float w = 1f / (x * mat[3] + y * mat[7] + z * mat[11] + mat[15]);
      vecs[o] = (x * mat[0] + y * mat[4] + z * mat[8] + mat[12]) * w;
      vecs[o + 1] = (x * mat[1] + y * mat[5] + z * mat[9] + mat[13]) * w;
      vecs[o + 2] = (x * mat[2] + y * mat[6] + z * mat[10] + mat[14]) * w;
    }
  }
}
