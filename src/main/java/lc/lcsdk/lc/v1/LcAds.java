package lc.lcsdk.lc.v1;

import lc.lcsdk.lc.v2.LcAdsV2;

// 旧版名称
public class LcAds extends LcAdsV2 {
}
