// Stand-in for AdMob's mediation adapter (an ad service): names the extras of AdMob's own requests.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
