/*
 * Sends each message to logcat under tag LcSdk and, when textView is set, appends it there as one
 * line.
 */
package lc.lcsdk;

import android.widget.EditText;

public class LogLc {
    // 屏幕日志, TestLog为true时由AdsManager创建
    public static EditText textView;

    public static void Log(String msg) {
        android.util.Log.d("LcSdk", msg);
        if (textView != null) {
            textView.append(msg + "\n");
        }
    }
}
