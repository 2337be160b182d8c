// Stand-in for Google's Mobile Ads SDK, which no registry here serves: an ad service is not rebuilt.
package com.google.android.gms.ads.reward;

/**
 * What a watched video earned; the app reads nothing from it.
 */
public interface RewardItem {
}
