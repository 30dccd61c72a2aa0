// Stand-in for the device's GPU under Robolectric: a shadow of libGDX's AndroidGraphics whose
// checkGL20() answers that OpenGL ES 2.0 is there, as on a device. Nothing renders here.
package com.badlogic.gdx.backends.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
