// Stand-in for the IronSource SDK: takes the lifecycle calls, does nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    /**
     * Empty here, unlike the SDK's lifecycle handling.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
