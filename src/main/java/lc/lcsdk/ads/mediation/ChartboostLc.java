/*
 * Forwards the host activity's lifecycle calls to Chartboost's static API. Init both starts the
 * SDK with the configured app id and signature and reports onCreate, so it should come before the
 * forwarded onStart.
 */
package lc.lcsdk.ads.mediation;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

import lc.lcsdk.ads.AdsId;

public class ChartboostLc extends AdMediationLc {
    @Override
    public void Init(Activity activity) {
        Chartboost.startWithAppId(activity, AdsId.chartboostAppId, AdsId.chartboostAppSign);
        Chartboost.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Chartboost.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Chartboost.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Chartboost.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Chartboost.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Chartboost.onDestroy(activity);
    }

    @Override
    public void onBackPressed(Activity activity) {
        // The boolean Chartboost returns is not passed back; this method returns nothing either
        // way.
        Chartboost.onBackPressed();
    }
}
