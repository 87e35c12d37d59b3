/*
 * Concrete activity built on the billing base. Most lifecycle callbacks call super and then
 * forward to AdsManager, so the ad wrappers follow this activity's lifecycle. onCreate unpacks
 * data.zip, lets the billing base bind, calls protocol.r, records the orientation, registers with
 * ApplicationLc and finally calls AdsManager.init.
 */
package lc.lcsdk;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.example.utils.UnzipAssets;
import com.game.plugin.protocol;

import lc.lcsdk.lc.ApplicationLc;

import utils.gamebox.req.ProtocolBase;

public class MainActivity extends IabLc {
    /**
     * Static so other classes can read it. onCreate overwrites the portrait default with the
     * activity's requested orientation.
     */
    public static int main_orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdsManager.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AdsManager.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        AdsManager.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdsManager.onResume();
    }

    @Override
    public void onStart() {
        // Posts the request before the platform onStart and before the ad wrappers get onStart.
        ProtocolBase.postRequest(this);
        super.onStart();
        AdsManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        AdsManager.onStop();
    }

    /**
     * super is not called, so the activity does not finish on back. The press goes only to the
     * mediation wrappers.
     */
    @Override
    public void onBackPressed() {
        AdsManager.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so data.zip is unpacked before the billing service is bound.
        UnzipAssets.releaseData(this, "data.zip");
        super.onCreate(savedInstanceState);
        protocol.r(this);
        main_orientation = getRequestedOrientation();
        ApplicationLc.getInstance().addActivity(this);

        // Called last, so AdsManager receives an activity that is already registered and has its
        // orientation recorded.
        init();
    }
    private void init() {
        AdsManager.init(this);
    }

    private void Test() {
        final Button button = findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdsManager.showInterstitialAd();
            }
        });
        final Button btnReward = findViewById(R.id.button2);
        btnReward.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdsManager.showRewardedVideoAd();
            }
        });

        final Button btnDisplayBanner = findViewById(R.id.button3);
        btnDisplayBanner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdsManager.displayBanner();
            }
        });
    }

    private void addLog() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        params.gravity = Gravity.TOP | Gravity.CENTER;

        LogLc.textView = new EditText(this);

        addContentView(LogLc.textView, params);
    }
}
