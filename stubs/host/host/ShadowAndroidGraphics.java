// Stand-in for the GPU check: AndroidGraphics.checkGL20() asks EGL for a GLES2 config; under Robolectric there is no EGL, so say yes.
package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
  @Implementation
  protected boolean checkGL20() {
    return true;
  }
}
