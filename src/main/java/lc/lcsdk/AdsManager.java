/*
 * Connects one host Activity to several ad networks, using static state only. init stores the
 * activity and reads ids and weights from the assets file games/config.xml into AdsId and this
 * class's weight fields. It then sets up five mediation wrappers and one AdMob wrapper and
 * registers them in two lists. Lifecycle calls are forwarded to the registered wrappers. The
 * public show methods move onto the UI thread, pick a network by weight and then try the others.
 * Every member reads currentActivity or fields that init fills, so init must run before any other
 * call.
 */
package lc.lcsdk;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.admob.eu.consent.AdMobEUConsent;
import com.admob.eu.consent.EuConsentDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import lc.lcsdk.ads.AdmobV2Lc;
import lc.lcsdk.ads.AdsId;
import lc.lcsdk.ads.mediation.AdMediationLc;
import lc.lcsdk.ads.mediation.ApplovinLc;
import lc.lcsdk.ads.mediation.ChartboostLc;
import lc.lcsdk.ads.mediation.IronSourceLc;
import lc.lcsdk.ads.mediation.UnityAdsLc;
import lc.lcsdk.ads.mediation.VungleLc;
import lc.lcsdk.ads.network.AdLc;
import lc.lcsdk.lc.v1.AdsExitLc;
import lc.lcsdk.lc.v1.LcAds;
import lc.lcsdk.lc.v2.AdsExitLcV2;
import lc.lcsdk.lc.v2.LcAdsV2;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AdsManager {

	/**
	 * Set once by init. It is the context for asset access, toasts, runOnUiThread and every Intent
	 * started here.
	 */
	public static Activity currentActivity;
	public static AdmobV2Lc admobLc;
	public static AdMobEUConsent adMobEUConsent;

	/**
	 * Networks eligible for the weighted pick in the show paths. init adds only the AdMob wrapper,
	 * so that is the only entry in the shown code.
	 */
	public static ArrayList<AdLc> adsLc = new ArrayList<AdLc>();
	/**
	 * Mediation wrappers that receive the activity lifecycle calls. init fills this list in a
	 * fixed order: Applovin, Chartboost, IronSource, Unity Ads, Vungle.
	 */
	public static ArrayList<AdMediationLc> adMediationsLc = new ArrayList<AdMediationLc>();
	/**
	 * Default used when config.xml has no valid admobWeight. init copies the final value into
	 * admobLc.weight, and getAdByWeight reads it from there.
	 */
	public static int admobWeight = 100;
	public static int unityAdsWeight = 10;
	public static int facebookWeight = 0;
	public static int chartboostWeight = 0;
	public static int ironSourceWeight = 0;

	/**
	 * Filled from the TestLog element of config.xml. When it is true, initIds adds an on-screen
	 * log view before logging anything.
	 */
	public static boolean bTestLog = false;

	/**
	 * Places a wrap-content EditText at the top center, over the activity's existing content, and
	 * stores it in LogLc.textView. It runs from initIds inside init, so currentActivity is already
	 * set.
	 */
	private static void addLog() {

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		params.gravity = Gravity.TOP | Gravity.CENTER;

		LogLc.textView = new EditText(currentActivity);

		currentActivity.addContentView(LogLc.textView, params);
	}

	/**
	 * The banner is shown from a Runnable posted to the UI thread, because view changes must
	 * happen on the main thread. admobLc is only assigned in init.
	 */
	public static void displayBanner() {
		currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				admobLc.showBanner();
			}
		});
	}

	/**
	 * Reads the text of the first descendant element named key. If the tag is missing, item(0) is
	 * null and the call throws; the catch shows a toast and the default is returned. A tag that is
	 * present gives true only for "true" in any case, and any other text gives false, not the
	 * default.
	 */
	private static boolean getItemValueBool(Element element, String key,
			boolean defaultValue) {
		boolean value = defaultValue;
		try {
			NodeList nl = element.getElementsByTagName(key);
			Node node = nl.item(0);
			String text = node.getTextContent();
			value = Boolean.parseBoolean(text);
		} catch (Exception e) {
			Toast.makeText(currentActivity,
					"Get Ids Error!" + e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Same lookup as the boolean reader. Text that is not a number, such as "abc", throws
	 * NumberFormatException, which the catch turns into a toast plus the default, so admobWeight
	 * would stay 100.
	 */
	private static int getItemValueInt(Element element, String key,
			int defaultValue) {
		int value = defaultValue;
		try {
			NodeList nl = element.getElementsByTagName(key);
			Node node = nl.item(0);
			String text = node.getTextContent();
			value = Integer.parseInt(text);
		} catch (Exception e) {
			Toast.makeText(currentActivity,
					"Get Ids Error!" + e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Any element with the key replaces the default with its text as written. Only a missing
	 * element, caught as an exception with a toast, keeps the default.
	 */
	private static String getItemValueStr(Element element, String key,
			String defaultValue) {
		String value = defaultValue;
		try {
			NodeList nl = element.getElementsByTagName(key);
			Node node = nl.item(0);
			String text = node.getTextContent();
			value = text;
		} catch (Exception e) {
			Toast.makeText(currentActivity,
					"Get Ids Error!" + e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 根据权重随机选取一个广告,未命中时随机返回一个.
	 *
	 * @return AdLc
	 */
	private static AdLc getAdByWeight() {
		// Adds up all weights to get the size of the random range.
		int nWeightMax = 0;
		for (int i = 0; i < adsLc.size(); i++) {
			AdLc ad = adsLc.get(i);
			int weight = ad.weight;
			nWeightMax += weight;
		}

		Random random = new Random();
		// 随机值>=0
		int nRandom = random.nextInt(nWeightMax);

		// Walks cumulative ranges [nW, nW+weight). Example: weights 100 and 10 give a total of
		// 110. A draw of 0–99 returns the first ad and a draw of 100–109 returns the second, so
		// each ad is picked in proportion to its weight.
		int nW = 0;
		for (int i = 0; i < adsLc.size(); i++) {
			AdLc ad = adsLc.get(i);
			int weight = ad.weight;
			if (nRandom >= nW && nRandom < nW + weight) {
				return ad;
			}
			nW = nW + weight;
		}
		int n = random.nextInt(adsLc.size());
		return adsLc.get(n);
	}

	public static boolean hasInterstitialAds() {
		boolean isAdsLoaded = false;
		for (int i = 0; i < adsLc.size(); i++) {
			AdLc ad = adsLc.get(i);
			isAdsLoaded = ad.hasInterstitialAds();
		}
		return isAdsLoaded;
	}

	public static boolean hasRewardAds() {
		boolean isAdsLoaded = false;
		for (int i = 0; i < adsLc.size(); i++) {
			AdLc ad = adsLc.get(i);
			isAdsLoaded = ad.hasRewardAds();
		}
		return isAdsLoaded;
	}

	/**
	 * Posted to the UI thread for the same reason as displayBanner.
	 */
	public static void hideBanner() {
		currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				admobLc.hideBanner();

			}
		});
	}

	/**
	 * Each call appends new wrappers to both lists, so a second call would register every network
	 * twice.
	 */
	public static void init(Activity activity) {
		currentActivity = activity;
		// Runs after currentActivity is set, because it opens assets and shows toasts through it.
		// It also runs before the wrappers are created, so AdsId and the weights already hold the
		// config values.
		initIds();

		AdMediationLc applovinLc = new ApplovinLc();
		applovinLc.Init(activity);
		adMediationsLc.add(applovinLc);

		AdMediationLc chartboostLc = new ChartboostLc();
		chartboostLc.Init(activity);
		adMediationsLc.add(chartboostLc);

		AdMediationLc ironSourceLc = new IronSourceLc();
		ironSourceLc.Init(activity);
		adMediationsLc.add(ironSourceLc);

		AdMediationLc unityAdsLc = new UnityAdsLc();
		unityAdsLc.Init(activity);
		adMediationsLc.add(unityAdsLc);

		AdMediationLc vungleLc = new VungleLc();
		vungleLc.Init(activity);
		adMediationsLc.add(vungleLc);

		// The consent object is initialized, then asked to check consent status, before the AdMob
		// wrapper is created.
		adMobEUConsent = new AdMobEUConsent();
		adMobEUConsent.init();
		adMobEUConsent.checkConsentStatus();

		admobLc = new AdmobV2Lc();
		admobLc.init(activity);
		// Copied after initIds, so the weight from config.xml is the one the weighted pick uses.
		admobLc.weight = admobWeight;
		adsLc.add(admobLc);



	}

	/**
	 * If opening or parsing the file fails, one toast is shown and every remaining field keeps its
	 * current value. A single bad key is handled inside the helpers, so the following keys are
	 * still read.
	 */
	private static void initIds() {
		// 通过读取文件获取

		try {
			// 通过config.xml获取
			InputStream inputStream = currentActivity.getAssets().open(
					"games/config.xml");

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			DocumentBuilder db = dbf.newDocumentBuilder();

			Document document = db.parse(inputStream);
			// 获得根节点
			Element root = document.getDocumentElement();

			// bTestLog
			bTestLog = getItemValueBool(root, "TestLog", false);
			// The log view is added before the first LogLc.Log call below.
			if (bTestLog) {
				addLog();
			}
			LogLc.Log("bTestLog:" + bTestLog);

			// privacyPolicyUrl
			AdsId.privacyPolicyUrl = getItemValueStr(root, "privacyPolicyUrl",
					AdsId.privacyPolicyUrl);
			LogLc.Log("AdsId.privacyPolicyUrl:" + AdsId.privacyPolicyUrl);

			// publicId
			AdsId.publicId = getItemValueStr(root, "publicId", AdsId.publicId);
			LogLc.Log("AdsId.publicId:" + AdsId.publicId);

			// appId
			AdsId.appId = getItemValueStr(root, "appId", AdsId.appId);
			LogLc.Log("AdsId.appId:" + AdsId.appId);

			// Admob
			// bannerAdId
			AdsId.admobBannerId = getItemValueStr(root, "admobBannerId",
					AdsId.admobBannerId);
			LogLc.Log("AdsId.admobBannerId:" + AdsId.admobBannerId);

			// admobFullId
			AdsId.admobFullId = getItemValueStr(root, "admobFullId",
					AdsId.admobFullId);
			LogLc.Log("AdsId.admobFullId:" + AdsId.admobFullId);

			// admobRewardId
			AdsId.admobRewardId = getItemValueStr(root, "admobRewardId",
					AdsId.admobRewardId);
			LogLc.Log("AdsId.admobRewardId:" + AdsId.admobRewardId);

			// unityId
			AdsId.unityId = getItemValueStr(root, "unityId", AdsId.unityId);
			LogLc.Log("AdsId.unityId:" + AdsId.unityId);

			// chartboostAppId
			AdsId.chartboostAppId = getItemValueStr(root, "chartboostAppId",
					AdsId.chartboostAppId);
			LogLc.Log("AdsId.chartboostAppId:" + AdsId.chartboostAppId);

			// chartboostAppSign
			AdsId.chartboostAppSign = getItemValueStr(root, "chartboostAppSign",
					AdsId.chartboostAppSign);
			LogLc.Log("AdsId.chartboostAppSign:" + AdsId.chartboostAppSign);

			// vungle
			// vungleFullId
			AdsId.vungleFullId = getItemValueStr(root, "vungleFullId",
					AdsId.vungleFullId);
			LogLc.Log("AdsId.vungleFullId:" + AdsId.vungleFullId);

			// vungleRewardId
			AdsId.vungleRewardId = getItemValueStr(root, "vungleRewardId",
					AdsId.vungleRewardId);
			LogLc.Log("AdsId.vungleRewardId:" + AdsId.vungleRewardId);

			// appKey
			AdsId.appKey = getItemValueStr(root, "appKeyUmeng", AdsId.appKey);
			LogLc.Log("AdsId.appKeyUmeng:" + AdsId.appKey);

			// weight
			AdsManager.admobWeight = getItemValueInt(root, "admobWeight",
					AdsManager.admobWeight);
			LogLc.Log( "admobWeight:" + AdsManager.admobWeight);

			// These reads default to 0, not to the field's current value. If the tag is absent,
			// unityAdsWeight changes from its initial 10 to 0.
			AdsManager.unityAdsWeight = getItemValueInt(root, "unityAdsWeight",
					0);
			LogLc.Log( "unityAdsWeight:" + AdsManager.unityAdsWeight);

			AdsManager.chartboostWeight = getItemValueInt(root,
					"chartboostWeight", 0);
			LogLc.Log( "chartboostWeight:" + AdsManager.chartboostWeight);

			AdsManager.ironSourceWeight = getItemValueInt(root,
					"ironSourceWeight", 0);
			LogLc.Log( "ironSourceWeight:" + AdsManager.ironSourceWeight);

			AdsManager.facebookWeight = getItemValueInt(root, "facebookWeight",
					0);
			LogLc.Log( "facebookWeight:" + AdsManager.facebookWeight);

		} catch (Exception e) {
			Toast.makeText(currentActivity,
					"Get Ids Error!" + e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}

	}

	/**
	 * Only the mediation wrappers get the back press. MainActivity does not call super, so this is
	 * all that happens on back.
	 */
	public static void onBackPressed() {
		for (int i = 0; i < adMediationsLc.size(); i++) {
			AdMediationLc ad = adMediationsLc.get(i);
			ad.onBackPressed(currentActivity);
		}
	}

	/**
	 * Mediation wrappers are destroyed first, then the entries in adsLc.
	 */
	public static void onDestroy() {
		for (int i = 0; i < adMediationsLc.size(); i++) {
			AdMediationLc ad = adMediationsLc.get(i);
			ad.onDestroy(currentActivity);
		}

		for (int i = 0; i < adsLc.size(); i++) {
			AdLc ad = adsLc.get(i);
			ad.onDestroy();
		}
	}

	public static void onPause() {
		for (int i = 0; i < adMediationsLc.size(); i++) {
			AdMediationLc ad = adMediationsLc.get(i);
			ad.onPause(currentActivity);
		}

		for (int i = 0; i < adsLc.size(); i++) {
			AdLc ad = adsLc.get(i);
			ad.onPause();
		}
	}

	/**
	 * Only the mediation list receives onRestart. onStart and onStop below also skip adsLc.
	 */
	public static void onRestart() {
		for (int i = 0; i < adMediationsLc.size(); i++) {
			AdMediationLc ad = adMediationsLc.get(i);
			ad.onRestart(currentActivity);
		}

	}

	public static void onResume() {
		for (int i = 0; i < adMediationsLc.size(); i++) {
			AdMediationLc ad = adMediationsLc.get(i);
			ad.onResume(currentActivity);
		}

		for (int i = 0; i < adsLc.size(); i++) {
			AdLc ad = adsLc.get(i);
			ad.onResume();
		}
	}

	public static void onStart() {
		for (int i = 0; i < adMediationsLc.size(); i++) {
			AdMediationLc ad = adMediationsLc.get(i);
			ad.onStart(currentActivity);
		}
	}

	public static void onStop() {
		for (int i = 0; i < adMediationsLc.size(); i++) {
			AdMediationLc ad = adMediationsLc.get(i);
			ad.onStop(currentActivity);
		}
	}

	/**
	 * Starts the AdsExitLcV2 activity from the UI thread.
	 */
	public static void showAdsExitLc() {
		currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				showAdsExitLcV2();
			}
		});
	}

	private static void showAdsExitLcV1() {
		Intent intent = new Intent();
		intent.setClass(currentActivity, AdsExitLc.class);
		currentActivity.startActivity(intent);
	}

	private static void showAdsExitLcV2() {
		Intent intent = new Intent();
		intent.setClass(currentActivity, AdsExitLcV2.class);
		currentActivity.startActivity(intent);
	}

	/**
	 * Starts the LcAdsV2 activity from the UI thread. showInterstitial uses it as its fallback.
	 */
	public static void showAdsLc() {
		currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				showAdsLcV2();
			}
		});
	}

	private static void showAdsLcV1() {
		Intent intent = new Intent();
		intent.setClass(currentActivity, LcAds.class);
		currentActivity.startActivity(intent);
	}

	private static void showAdsLcV2() {
		Intent intent = new Intent();
		intent.setClass(currentActivity, LcAdsV2.class);
		currentActivity.startActivity(intent);
	}

	/**
	 * Opens EuConsentDialog as its own activity from the UI thread.
	 */
	public static void showConsentDialog() {
		currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				showConsentDialog1();
			}
		});
	}

	private static void showConsentDialog1() {
		Intent intent = new Intent();
		intent.setClass(currentActivity, EuConsentDialog.class);
		currentActivity.startActivity(intent);
	}

	/**
	 * Already runs on the UI thread. It reads bRet right after showInterstitialOnly sets it, and
	 * if no network showed an ad, it posts showAdsLc as the fallback.
	 */
	private static void showInterstitial() {
		showInterstitialOnly();
		if (bRet == false) {
			showAdsLc();
		}
	}

	public static void showInterstitialAd() {
		currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				showInterstitial();
			}
		});
	}

	public static void showInterstitialAdOnly() {
		currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				showInterstitialOnly();
			}
		});
	}

	/**
	 * Shared by the interstitial and reward paths. It holds the result of the most recent show
	 * attempt and is overwritten by each call.
	 */
	private static boolean bRet = false;
	/**
	 * Tries the weighted choice first, then every other entry in list order until one returns
	 * true; equals skips the entry already tried. With only the AdMob wrapper registered, a failed
	 * first try leaves nothing else to try, so NotAdmobFull is sent to Unity.
	 */
	private static void showInterstitialOnly() {
		AdLc ad = getAdByWeight();
		bRet = ad.showInterstitial();
		if (bRet == false) {
			for (int i = 0; i < adsLc.size(); i++) {
				AdLc adOther = adsLc.get(i);
				if (adOther.equals(ad) == false) {
					bRet = adOther.showInterstitial();
				}
				// For the skipped entry, bRet is still false from the earlier failure, so the loop
				// keeps going.
				if (bRet == true) {
					break;
				}
			}
		}
		if (bRet == false) {
			new UnitySendMsg().Send(UnitySendMsg.NotAdmobFull);
		}

	}

	private static void showReward() {
		showRewardOnly();
	}

	/**
	 * Same fallback order as showInterstitialOnly. When every network fails, it shows a "Network
	 * Error" toast instead of messaging Unity.
	 */
	private static void showRewardOnly() {
		AdLc ad = getAdByWeight();
		bRet = ad.showReward();
		if (bRet == false) {
			for (int i = 0; i < adsLc.size(); i++) {
				AdLc adOther = adsLc.get(i);
				if (adOther.equals(ad) == false) {
					bRet = adOther.showReward();
				}
				if (bRet == true) {
					break;
				}
			}
		}
		if (bRet == false) {
			Toast.makeText(currentActivity,
					"Network Error", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Posts the reward attempt to the UI thread, because the wrappers show ads and toasts from
	 * there.
	 */
	public static void showRewardedVideoAd() {
		currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				showReward();
			}
		});
	}

	public static void showRewardedVideoAd(String _mediation) {
		currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				showReward();
			}
		});
	}

	public static void showRewardedVideoAdOnly() {
		currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				showRewardOnly();
			}
		});
	}
}
