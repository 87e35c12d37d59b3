/*
 * Keeps the message strings shared with Unity and three senders. Each sender logs the payload and
 * then calls UnityPlayer.UnitySendMessage on the same receiving game object. The three senders
 * differ only in which receiver method they call, so Unity can tell general events, purchases and
 * owned items apart.
 */
package lc.lcsdk;

import com.unity3d.player.UnityPlayer;

// 一些静态常量，与Unity同步
public class UnitySendMsg {
    public static final String ChartboostAdsReward = "ChartboostAdsReward";
    public static final String UnityAdsReward = "UnityAdsReward";
    
    public static final String FirstInterstitialAd = "FirstInterstitialAd";
    
    // Admob
    public static final String AdLoaded = "AdAdmobLoaded";
    public static final String NoAdLoaded = "NoAdmobAdLoaded";
    public static final String AdmobFullOpened = "AdmobFullOpened";
    public static final String Reward = "Reward";
    public static final String AdmobReward = "AdmobReward";

    public static final String NotAdmobFull = "NotAdmobFull";
    
    /**
     * General event channel. The payload is one of the constants above, for example NotAdmobFull
     * from AdsManager when no interstitial could be shown.
     */
    public void Send( String sMsg)
    {
        LogLc.Log( "UnitySendMessage" + sMsg);
        UnityPlayer.UnitySendMessage( "1UnDestroyObj", "ReceiveFromAndroid", sMsg);
    }

    /**
     * Called from IabLc.onActivityResult with the purchased SKU as the payload.
     */
    public void SendPayItem( String sMsg)
    {
        LogLc.Log( "UnitySendMessage" + sMsg);
        UnityPlayer.UnitySendMessage( "1UnDestroyObj", "PayItemFromAndroid", sMsg);
    }

    /**
     * 发送内购回调本地无记录的case(未消耗部分应该在此处补上)
     * @param sMsg 负载
     */
    public void SendOwnedItem( String sMsg)
    {
        LogLc.Log( "UnitySendMessage" + sMsg);
        UnityPlayer.UnitySendMessage( "1UnDestroyObj", "OwnedItemFromAndroid", sMsg);
    }
}
