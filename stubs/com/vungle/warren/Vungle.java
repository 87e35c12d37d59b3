// Stand-in for the Vungle SDK: starts nothing.
package com.vungle.warren;

import android.content.Context;

public class Vungle {
    /**
     * Empty here; the SDK starts Vungle.
     */
    public static void init(Context context, String[] placementIds) {
    }
}
