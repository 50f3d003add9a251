// Stand-in for the vendor ad SDK's reward video screen (ad.reward.RewardVideoAdActivity): plays the ad cached under the id extra.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import c.a.a.a.a.n.a_2;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.lib.core.ads.impl.format.reward.Placeholder;
import app.sdk.ads.core.internal.info.AdInfoCache;

public class RewardVideoAdActivity extends Activity implements a_2.I111I11I_2 {
    public BaseAdInfo adInfo;
    public RewardVideoAd.RewardVideoInteractionListener listener;
    public a_2 player;
    public boolean rewarded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Long) {
                    adInfo = AdInfoCache.get((Long) value);
                }
            }
        }
        if (adInfo == null) {
            finish();
            return;
        }
        listener = Placeholder.getInstance().getListener(adInfo.getId());
        player = new a_2(this);
        player.setOnVideoAdListener(this);
        player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        setContentView(player);
        player.a(adInfo);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.p();
        }
        if (adInfo != null) {
            Placeholder.getInstance().remove(adInfo.getId());
            if (listener != null) {
                listener.onAdDismissed();
            }
        }
    }

    public void a() {
    }

    public void a(int position, int duration) {
    }

    public void b() {
        if (listener != null) {
            listener.onAdFailed("video error");
        }
    }

    public void b(boolean muted) {
    }

    public void d() {
    }

    public void e() {
    }

    public void onVideoEnd() {
        if (listener != null && !rewarded) {
            rewarded = true;
            listener.onVideoComplete();
            listener.onReward();
        }
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void onVideoStart() {
    }
}
