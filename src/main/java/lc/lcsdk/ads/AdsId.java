/*
 * Public static settings shared by the ad networks, the consent dialog and the house ads. Each
 * starts empty and has to be set before the code that reads it runs, for example before
 * AdmobV2Lc.init.
 */
package lc.lcsdk.ads;

// 广告id, 由assets/games/config.xml覆盖
public class AdsId {
    public static String privacyPolicyUrl = "";
    public static String publicId = "";
    public static String appId = "";
    public static String admobBannerId = "";
    public static String admobFullId = "";
    public static String admobRewardId = "";
    public static String unityId = "";
    public static String chartboostAppId = "";
    public static String chartboostAppSign = "";
    public static String vungleFullId = "";
    public static String vungleRewardId = "";
    public static String appKey = "";
}
