/*
 * Initializes Unity Ads with AdsId.unityId on Init; every other lifecycle call is an inherited
 * no-op.
 */
package lc.lcsdk.ads.mediation;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

import lc.lcsdk.ads.AdsId;

public class UnityAdsLc extends AdMediationLc {
    @Override
    public void Init(Activity activity) {
        UnityAds.initialize(activity, AdsId.unityId);
    }
}
