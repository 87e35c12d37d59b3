/*
 * Starts the AppLovin SDK on Init and ignores every other lifecycle call.
 */
package lc.lcsdk.ads.mediation;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;

public class ApplovinLc extends AdMediationLc {
    @Override
    public void Init(Activity activity) {
        AppLovinSdk.initializeSdk(activity);
    }
}
