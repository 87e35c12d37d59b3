// Stand-in for the Google Mobile Ads SDK (ad service): a rewarded video's events.
package com.google.android.gms.ads.reward;

/**
 * Has only two of the SDK's events.
 */
public interface RewardedVideoAdListener {
    void onRewarded(RewardItem reward);

    void onRewardedVideoAdClosed();
}
