// Stand-in for the vendor ad SDK's "open app" card view (activate.view.ActivatePopupStyleViewB): icon, title, open and cancel buttons.
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import app.image.cache.ImageCache;

public class ActivatePopupStyleViewB extends ActivatePopupStyleViewA {
    public final ImageView iconView;

    public ActivatePopupStyleViewB(Context context) {
        super(context);
        iconView = new ImageView(context);
        addView(iconView, 0);
    }

    public static ActivatePopupStyleViewB a(Activity activity) {
        return new ActivatePopupStyleViewB(activity);
    }

    public void setImage(String url) {
        if (url == null) {
            return;
        }
        ImageCache.obtain().loadImage(getContext(), url, new ImageCache.ImageCallback() {
            @Override
            public void onSuccess(String u, android.graphics.Bitmap bitmap) {
                iconView.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure(String u, String errorMessage) {
            }
        });
    }
}
