// Stand-in for the game platform's server request: does nothing.
package utils.gamebox.req;

import android.app.Activity;

public class ProtocolBase {
    public static void postRequest(Activity activity) {
    }
}
