/*
 * A full-screen activity asks whether ads may be personalized and records the answer in the shared
 * AdMobEUConsent held by AdsManager. Yes and No both store the answer and close the screen. The
 * privacy policy button only opens the configured link and leaves the question open, so the player
 * still has to answer.
 */
package com.admob.eu.consent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lc.lcsdk.AdsManager;
import lc.lcsdk.ads.AdsId;

import static lc.lcsdk.lc.v2.LcAdsV2.addButton;

// 询问是否可以展示个性化广告
public class EuConsentDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);

        TextView question = new TextView(this);
        question.setText("May we show you ads personalized to your interests?");
        layout.addView(question);
        addButton(layout, "Yes", new View.OnClickListener() {
            public void onClick(View v) {
                answer(true);
            }
        });
        addButton(layout, "No", new View.OnClickListener() {
            public void onClick(View v) {
                answer(false);
            }
        });
        addButton(layout, "Privacy Policy", new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // If no app handles the view intent, or the URL cannot be used, startActivity
                    // throws; the error is only printed and the dialog stays up.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdsId.privacyPolicyUrl)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void answer(boolean personalized) {
        // Relies on AdMobEUConsent.init having run on that shared instance, since store writes
        // through its prefs.
        AdsManager.adMobEUConsent.store(personalized);
        finish();
    }
}
