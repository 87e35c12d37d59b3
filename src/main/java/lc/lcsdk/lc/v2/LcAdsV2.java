/*
 * Builds a vertical screen from top to bottom: a coloured block that takes all spare height, then
 * the buttons from addButtons, then a More Games button. Subclasses change the middle buttons by
 * overriding addButtons. That override runs inside onCreate, so it must not depend on state the
 * subclass sets later. The static addButton is also used by other screens.
 */
package lc.lcsdk.lc.v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import lc.lcsdk.ads.AdsId;

// 自家广告: 推广发行商的其他游戏
public class LcAdsV2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);

        // 占位图片
        View picture = new View(this);
        picture.setBackgroundColor(Color.rgb(40, 120, 200));
        // Height 0 with weight 1 makes the block fill whatever height the buttons leave.
        layout.addView(picture, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        addButtons(layout);
        // 打开商店中发行商的游戏列表
        addButton(layout, "More Games", new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Opens a store search for the publisher named by AdsId.publicId. If no store
                    // app can handle the intent, startActivity throws and the error is only
                    // printed.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:" + AdsId.publicId)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void addButtons(LinearLayout layout) {
        addButton(layout, "Close", new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(layout.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }
}
