package lc.lcsdk.lc.v1;

import lc.lcsdk.lc.v2.AdsExitLcV2;

// 旧版名称
public class AdsExitLc extends AdsExitLcV2 {
}
