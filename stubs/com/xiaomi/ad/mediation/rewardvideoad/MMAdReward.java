// Stand-in for the mediation SDK's reward (rewardvideoad.MMAdReward).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    public final int count;
    public final String name;

    public MMAdReward(int count, String name) {
        this.count = count;
        this.name = name;
    }
}
