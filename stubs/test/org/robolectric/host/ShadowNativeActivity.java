/* Stand-in for the part of the Android host that Robolectric cannot run: NativeActivity.onCreate
 * loads the native main library through a dalvik class loader. This host shadow runs
 * Activity.onCreate only; the engine stand-in is loaded by the game's own System.loadLibrary. */
package org.robolectric.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
    @RealObject private NativeActivity realNativeActivity;

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        reflector(DirectActivityReflector.class, realNativeActivity).onCreate(savedInstanceState);
    }

    @ForType(value = Activity.class, direct = true)
    interface DirectActivityReflector {
        void onCreate(Bundle savedInstanceState);
    }
}
