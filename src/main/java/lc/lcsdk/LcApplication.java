/*
 * MultiDex-enabled application that calls UMConfigure.init at process start with AdsId.appKey, the
 * channel "google" and the phone device type.
 */
package lc.lcsdk;

import android.support.multidex.MultiDexApplication;

import com.umeng.commonsdk.UMConfigure;

import lc.lcsdk.ads.AdsId;

public class LcApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // 注意: 第三个参数为渠道名
        // 注意: 第四个参数为设备类型 UMConfigure.DEVICE_TYPE_PHONE
        UMConfigure.init(this,AdsId.appKey, "google",UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
