/*
 * Initializes Vungle on Init with both placement ids from AdsId, full-screen and reward; the other
 * hooks do nothing.
 */
package lc.lcsdk.ads.mediation;

import android.app.Activity;

import com.vungle.warren.Vungle;

import lc.lcsdk.ads.AdsId;

public class VungleLc extends AdMediationLc {
    @Override
    public void Init(Activity activity) {
        Vungle.init(activity, new String[] { AdsId.vungleFullId, AdsId.vungleRewardId });
    }
}
