// Stand-in for the Google Mobile Ads SDK (ad service): a reward.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
