/*
 * Stand-in for the AdMob SDK's reward of a rewarded video (an ad service is not rebuilt here): the
 * callers only need that a reward came, so it carries nothing.
 */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
