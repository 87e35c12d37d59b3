/*
 * Holds the player's answer on personalized ads in the private preferences file eu_consent. init
 * must run before the other methods because it sets prefs, and store both saves an answer and
 * mirrors it in personalized.
 */
package com.admob.eu.consent;

import android.content.Context;
import android.content.SharedPreferences;

import lc.lcsdk.AdsManager;

// 玩家对个性化广告的选择, 保存在SharedPreferences中
public class AdMobEUConsent {
    private static final String KEY = "personalized";
    private SharedPreferences prefs;
    // null: 尚未询问
    public Boolean personalized;

    public void init() {
        prefs = AdsManager.currentActivity.getSharedPreferences("eu_consent", Context.MODE_PRIVATE);
        // contains is checked first so that a missing key stays null rather than reading as false.
        personalized = prefs.contains(KEY) ? prefs.getBoolean(KEY, false) : null;
    }

    public void checkConsentStatus() {
        if (personalized == null) {
            AdsManager.showConsentDialog();
        }
    }

    void store(boolean personalized) {
        prefs.edit().putBoolean(KEY, personalized).apply();
        this.personalized = personalized;
    }
}
