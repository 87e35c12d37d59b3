/*
 * Declares an Activity with no code of its own, so it behaves as a plain Activity.
 */
package lc.lcsdk;

import android.app.Activity;

public class PlayGameLc extends Activity {
}
