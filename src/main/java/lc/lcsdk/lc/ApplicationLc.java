/*
 * A lazily created, single registry of activities. exit finishes them in the order they were added
 * and then empties the list, so any activity added afterwards starts a new list.
 */
package lc.lcsdk.lc;

import android.app.Activity;

import java.util.ArrayList;

// 保存所有Activity, 退出时全部关闭
public class ApplicationLc {
    private static ApplicationLc instance;
    private ArrayList<Activity> activities = new ArrayList<Activity>();

    public static ApplicationLc getInstance() {
        if (instance == null) {
            instance = new ApplicationLc();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void exit() {
        for (int i = 0; i < activities.size(); i++) {
            activities.get(i).finish();
        }
        activities.clear();
    }
}
