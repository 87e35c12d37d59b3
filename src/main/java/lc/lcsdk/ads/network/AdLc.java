/*
 * The contract each ad network meets: availability checks, show calls that report whether an ad
 * appeared, and lifecycle hooks that do nothing unless overridden.
 */
package lc.lcsdk.ads.network;

// 一个广告网络, 按weight被AdsManager选取
public abstract class AdLc {
    public int weight;

    public abstract boolean hasInterstitialAds();

    public abstract boolean hasRewardAds();

    // 返回true表示已展示
    public abstract boolean showInterstitial();

    public abstract boolean showReward();

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
