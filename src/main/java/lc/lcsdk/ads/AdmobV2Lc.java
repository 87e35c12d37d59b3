/*
 * Runs AdMob's banner, interstitial and rewarded video as one AdLc network. init must come before
 * any other method: it creates the three ads on the given activity, starts their first loads and
 * keeps the activity for pause, resume and destroy. AdsManager.adMobEUConsent must already exist,
 * because every request is built by buildRequest, which reads the consent answer at that moment;
 * an answer given later therefore affects the next reload. Interstitial load results, its opening
 * and the reward reach the game as UnitySendMsg messages, and both full-screen ads request a new
 * ad once closed.
 */
package lc.lcsdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import lc.lcsdk.AdsManager;
import lc.lcsdk.LogLc;
import lc.lcsdk.UnitySendMsg;
import lc.lcsdk.ads.network.AdLc;

// Admob: banner, 插屏, 激励视频
public class AdmobV2Lc extends AdLc {
    private Activity activity;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    public void init(Activity activity) {
        this.activity = activity;
        MobileAds.initialize(activity, AdsId.appId);

        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdsId.admobBannerId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER);
        // The banner is added over the activity's content, anchored bottom-centre, and stays GONE
        // until showBanner, so it loads without taking space.
        activity.addContentView(adView, params);
        adView.setVisibility(View.GONE);
        adView.loadAd(buildRequest());

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(AdsId.admobFullId);
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                new UnitySendMsg().Send(UnitySendMsg.AdLoaded);
            }

            // Only the interstitial reports a failed load. Nothing in this class retries after a
            // failure, so hasInterstitialAds stays false until a later load succeeds.
            public void onAdFailedToLoad(int errorCode) {
                LogLc.Log("Admob interstitial failed:" + errorCode);
                new UnitySendMsg().Send(UnitySendMsg.NoAdLoaded);
            }

            public void onAdOpened() {
                new UnitySendMsg().Send(UnitySendMsg.AdmobFullOpened);
            }

            public void onAdClosed() {
                // Starts the next load as soon as the shown ad closes, so hasInterstitialAds can
                // become true again.
                interstitialAd.loadAd(buildRequest());
            }
        });
        interstitialAd.loadAd(buildRequest());

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            public void onRewarded(RewardItem reward) {
                // This is the only rewarded-video event passed to the game.
                new UnitySendMsg().Send(UnitySendMsg.AdmobReward);
            }

            public void onRewardedVideoAdClosed() {
                // As with the interstitial, a new rewarded video is requested after each close,
                // using the consent answer current at that time.
                rewardedVideoAd.loadAd(AdsId.admobRewardId, buildRequest());
            }
        });
        rewardedVideoAd.loadAd(AdsId.admobRewardId, buildRequest());
    }

    // 用户在EuConsentDialog中拒绝时请求非个性化广告
    private AdRequest buildRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Boolean.FALSE.equals accepts null: with no answer yet (null) or a yes, the request stays
        // personalized. Only a stored no adds the extra.
        if (Boolean.FALSE.equals(AdsManager.adMobEUConsent.personalized)) {
            Bundle extras = new Bundle();
            // npa=1 in AdMob's own network extras asks for non-personalized ads.
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    public void showBanner() {
        adView.setVisibility(View.VISIBLE);
    }

    public void hideBanner() {
        adView.setVisibility(View.GONE);
    }

    @Override
    public boolean hasInterstitialAds() {
        return interstitialAd.isLoaded();
    }

    @Override
    public boolean hasRewardAds() {
        return rewardedVideoAd.isLoaded();
    }

    @Override
    public boolean showInterstitial() {
        // Returns false without showing anything when nothing is loaded, so the caller can fall
        // back to something else. It returns true only after show has been called.
        if (!interstitialAd.isLoaded()) {
            return false;
        }
        interstitialAd.show();
        return true;
    }

    @Override
    public boolean showReward() {
        if (!rewardedVideoAd.isLoaded()) {
            return false;
        }
        rewardedVideoAd.show();
        return true;
    }

    @Override
    public void onPause() {
        // Only the banner and the rewarded video follow the host activity's lifecycle; the
        // interstitial gets no such calls.
        adView.pause();
        rewardedVideoAd.pause(activity);
    }

    @Override
    public void onResume() {
        adView.resume();
        rewardedVideoAd.resume(activity);
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        rewardedVideoAd.destroy(activity);
    }
}
