// Stand-in for the Unity Ads SDK: starts nothing.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    /**
     * Empty here; the SDK starts Unity Ads.
     */
    public static void initialize(Activity activity, String gameId) {
    }
}
