// Stand-in for the game platform's plug-in: does nothing.
package com.game.plugin;

import android.app.Activity;

public class protocol {
    public static void r(Activity activity) {
    }
}
