package adview.sdk.core.ui.widget.web.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;

import ad.template.view.TemplateAdView;
import ad.template.view.TemplateJsBridge;
import app.ads.monitor.TrackingIds;

// The web view an H5 template ad renders in; the page calls back through the "templateBridge" object.
public class TemplateView extends WebView {
    public static final String BRIDGE_NAME = "templateBridge";
    public final TrackingIds viewEventInfo = new TrackingIds();
    public TemplateJsBridge bridge;

    @SuppressLint("SetJavaScriptEnabled")
    public TemplateView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setTemplateUIControllerAdListener(TemplateAdView.TemplateAdCallback callback) {
        if (bridge != null) {
            removeJavascriptInterface(BRIDGE_NAME);
        }
        bridge = new TemplateJsBridge(callback);
        addJavascriptInterface(bridge, BRIDGE_NAME);
    }

    public void loadTemplate(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventRecordRelativeLayout.record(viewEventInfo, this, event);
        return super.dispatchTouchEvent(event);
    }

    public TrackingIds getViewEventInfo() {
        return viewEventInfo;
    }
}
