/*
 * Every hook has an empty body, so a caller can pass the same activity callbacks to every network,
 * whatever subset that network overrides.
 */
package lc.lcsdk.ads.mediation;

import android.app.Activity;

// 聚合广告网络, 各网络重写其SDK需要的生命周期
public class AdMediationLc {
    public void Init(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onBackPressed(Activity activity) {
    }
}
