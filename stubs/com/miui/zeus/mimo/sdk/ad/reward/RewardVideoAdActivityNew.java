// Stand-in for the vendor ad SDK's newer reward video screen (ad.reward.RewardVideoAdActivityNew): same as RewardVideoAdActivity.
package com.miui.zeus.mimo.sdk.ad.reward;

public class RewardVideoAdActivityNew extends RewardVideoAdActivity {
}
