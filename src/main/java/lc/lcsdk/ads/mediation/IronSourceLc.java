/*
 * Passes only resume and pause to IronSource. It never initializes the SDK, since Init keeps the
 * empty base body.
 */
package lc.lcsdk.ads.mediation;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

public class IronSourceLc extends AdMediationLc {
    @Override
    public void onResume(Activity activity) {
        IronSource.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        IronSource.onPause(activity);
    }
}
