// Stand-in for the vendor ad SDK's app details row (view.MimoTemplateFiveElementsView): developer, version, privacy and permission links.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MimoTemplateFiveElementsView extends LinearLayout {

    // a() privacy clicked, b() permission clicked, each with its page address.
    public interface g {
        void a(View view, String url);

        void b(View view, String url);
    }

    public final TextView infoView;
    public final TextView privacyView;
    public final TextView permissionView;
    public g listener;
    public String privacyUrl;
    public String permissionUrl;

    public MimoTemplateFiveElementsView(Context context) {
        this(context, null);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoView = new TextView(context);
        privacyView = new TextView(context);
        permissionView = new TextView(context);
        addView(infoView);
        addView(privacyView);
        addView(permissionView);
        privacyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(v, privacyUrl);
                }
            }
        });
        permissionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.b(v, permissionUrl);
                }
            }
        });
    }

    public void setTextColor(int color) {
        infoView.setTextColor(color);
        privacyView.setTextColor(color);
        permissionView.setTextColor(color);
    }

    public void a(String appName, String developer, String version, String privacy, String permission, boolean showPrivacy, boolean showPermission) {
        StringBuilder sb = new StringBuilder();
        if (appName != null) {
            sb.append(appName).append(' ');
        }
        if (developer != null) {
            sb.append(developer).append(' ');
        }
        if (version != null) {
            sb.append(version);
        }
        infoView.setText(sb.toString().trim());
        privacyUrl = privacy;
        permissionUrl = permission;
        privacyView.setText("Privacy");
        permissionView.setText("Permissions");
        privacyView.setVisibility(showPrivacy && privacy != null ? VISIBLE : GONE);
        permissionView.setVisibility(showPermission && permission != null ? VISIBLE : GONE);
    }

    public void setOnItemClickListener(g listener) {
        this.listener = listener;
    }
}
