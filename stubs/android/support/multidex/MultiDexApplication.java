// Stand-in for the support library's MultiDexApplication: multidex is built into the Android versions targeted here.
package android.support.multidex;

import android.app.Application;

/**
 * There is no attachBaseContext override here, so MultiDex.install never runs, unlike in the
 * support library class.
 */
public class MultiDexApplication extends Application {
}
