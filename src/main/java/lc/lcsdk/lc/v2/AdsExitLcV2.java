/*
 * Reuses the house ad screen but replaces its Close button with an exit question. Exit finishes
 * every activity registered with ApplicationLc and then this screen; Cancel closes only this
 * screen. The parent still adds More Games below these buttons.
 */
package lc.lcsdk.lc.v2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lc.lcsdk.lc.ApplicationLc;

// 退出确认, 带自家广告
public class AdsExitLcV2 extends LcAdsV2 {

    @Override
    protected void addButtons(LinearLayout layout) {
        TextView question = new TextView(this);
        question.setText("Exit the game?");
        layout.addView(question);
        addButton(layout, "Exit", new View.OnClickListener() {
            public void onClick(View v) {
                ApplicationLc.getInstance().exit();
                finish();
            }
        });
        addButton(layout, "Cancel", new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
