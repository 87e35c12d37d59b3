/*
 * Robolectric tests that launch MainActivity and follow AdsManager's static ads through to the
 * messages the game would receive. start clears the static network lists so that each launch
 * rebuilds them. gameHeard looks for an exact message among the Unity-tagged log lines. click
 * presses the last view carrying a given text. setUp requires every fresh launch with no stored
 * consent to open EuConsentDialog first.
 */
package lc.lcsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.admob.eu.consent.EuConsentDialog;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import lc.lcsdk.ads.AdmobV2Lc;
import lc.lcsdk.ads.AdsId;
import lc.lcsdk.lc.ApplicationLc;
import lc.lcsdk.lc.v2.AdsExitLcV2;
import lc.lcsdk.lc.v2.LcAdsV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * Each message to the game is expected in the Unity log as this prefix followed by the message
     * name.
     */
    static final String GAME = "1UnDestroyObj.ReceiveFromAndroid: ";
    static ActivityController<MainActivity> controller;
    MainActivity activity;

    // AdsManager keeps its ads in statics, as in the game's one process
    static MainActivity start() {
        // The lists are static, so entries from an earlier launch in the same JVM are dropped
        // before the activity is built.
        AdsManager.adsLc.clear();
        AdsManager.adMediationsLc.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    static boolean gameHeard(String message) {
        return ShadowLog.getLogsForTag("Unity").stream().anyMatch(item -> item.msg.equals(message));
    }

    static void click(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<View>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches substrings regardless of case, so Exit also finds the label
        // Exit the game?; taking the last match picks the button, which is added after that label.
        found.get(found.size() - 1).performClick();
    }

    Intent nextStarted() {
        // Each call takes the next intent the activity started, so repeated calls walk through
        // them in order and give null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Before
    public void setUp() {
        activity = start();
        assertEquals(EuConsentDialog.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void startReadsConfigAndLoadsAds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LcApplication);
        // Set from the config read at launch, not AdsId's empty default.
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdsId.admobFullId);
        assertEquals(100, AdsManager.admobLc.weight);
        assertEquals(5, AdsManager.adMediationsLc.size());
        assertTrue(gameHeard(GAME + UnitySendMsg.AdLoaded));
        assertTrue(AdsManager.hasInterstitialAds());
        assertTrue(AdsManager.hasRewardAds());
        // A back press, a full pause-to-resume cycle and exit exercise the lifecycle forwarding;
        // the test only checks that none of them throws and that exit finishes the main activity.
        activity.onBackPressed();
        controller.pause().stop().restart().resume();
        ApplicationLc.getInstance().exit();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void interstitialShownReachesGame() {
        // Expected to show the loaded AdMob interstitial, not the house ad, so no activity is
        // started.
        AdsManager.showInterstitialAd();
        assertTrue(gameHeard(GAME + UnitySendMsg.AdmobFullOpened));
        assertNull(nextStarted());
        // loaded again once closed
        assertTrue(AdsManager.hasInterstitialAds());
    }

    @Test
    public void rewardReachesGame() {
        AdsManager.showRewardedVideoAd("admob");
        assertTrue(gameHeard(GAME + UnitySendMsg.AdmobReward));
        // Still true afterwards, because AdmobV2Lc requests a new rewarded video when the shown
        // one closes.
        assertTrue(AdsManager.hasRewardAds());
    }

    @Test
    public void noAdsFallsBackToHouseAdAndToast() {
        // Empty ad unit ids make this instance's loads fail, so its interstitial listener sends
        // NoAdLoaded.
        AdsId.admobFullId = "";
        AdsId.admobRewardId = "";
        AdmobV2Lc empty = new AdmobV2Lc();
        empty.init(activity);
        empty.weight = 100;
        // Puts the empty instance in place of the first network in adsLc, with the same weight of
        // 100.
        AdsManager.adsLc.set(0, empty);
        assertTrue(gameHeard(GAME + UnitySendMsg.NoAdLoaded));
        assertFalse(AdsManager.hasInterstitialAds());
        assertFalse(AdsManager.hasRewardAds());

        // The Only variant is expected to tell the game NotAdmobFull and open nothing, while the
        // plain call falls back to the house ad screen.
        AdsManager.showInterstitialAdOnly();
        assertTrue(gameHeard(GAME + UnitySendMsg.NotAdmobFull));
        assertNull(nextStarted());
        AdsManager.showInterstitialAd();
        assertEquals(LcAdsV2.class.getName(), nextStarted().getComponent().getClassName());

        AdsManager.showRewardedVideoAdOnly();
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsAndHides() {
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
        AdsManager.displayBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        AdsManager.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void houseAdOpensStoreForPublisher() {
        AdsManager.showAdsLc();
        Intent intent = nextStarted();
        assertEquals(LcAdsV2.class.getName(), intent.getComponent().getClassName());
        // The started intent is replayed into a real LcAdsV2 so its buttons can be pressed.
        LcAdsV2 houseAd = Robolectric.buildActivity(LcAdsV2.class, intent).setup().get();
        click(houseAd, "More Games");
        assertEquals("market://search?q=pub:LcGames", shadowOf(houseAd).getNextStartedActivity().getDataString());
        click(houseAd, "Close");
        assertTrue(houseAd.isFinishing());
    }

    @Test
    public void exitEndsGameAndCancelStays() {
        AdsManager.showAdsExitLc();
        Intent intent = nextStarted();
        AdsExitLcV2 exit = Robolectric.buildActivity(AdsExitLcV2.class, intent).setup().get();
        click(exit, "Cancel");
        assertTrue(exit.isFinishing());
        assertFalse(activity.isFinishing());

        exit = Robolectric.buildActivity(AdsExitLcV2.class, intent).setup().get();
        click(exit, "Exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentAnswerIsStoredAndNotAskedAgain() {
        EuConsentDialog dialog = Robolectric.buildActivity(EuConsentDialog.class).setup().get();
        // No stores false, which differs both from no answer (null) and from a yes.
        click(dialog, "No");
        assertTrue(dialog.isFinishing());
        assertEquals(Boolean.FALSE, AdsManager.adMobEUConsent.personalized);

        // Relaunching in the same test keeps the saved preferences, so the stored no is read back
        // and the consent dialog is not started again.
        activity = start();
        assertEquals(Boolean.FALSE, AdsManager.adMobEUConsent.personalized);
        assertNull(nextStarted());
    }
}
