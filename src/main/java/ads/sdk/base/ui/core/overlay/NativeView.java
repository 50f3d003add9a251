package ads.sdk.base.ui.core.overlay;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;

import app.ads.monitor.TrackingIds;

// A transparent layer over an ad's container: a tap on the ad goes to the listener with the view under it
// and where it was touched; a view with its own click action (close) keeps it.
public class NativeView extends View {

    public interface OnAdClickListener {
        void onAdClick(View view, TrackingIds trackingIds);
    }

    public final ViewGroup container;
    public final TrackingIds trackingIds = new TrackingIds();
    public OnAdClickListener listener;

    public NativeView(ViewGroup container) {
        super(container.getContext());
        this.container = container;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnShownListener(OnAdClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        EventRecordRelativeLayout.record(trackingIds, this, event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View hit = findViewAt(container, (int) event.getRawX(), (int) event.getRawY());
            if (hit != null && hit.hasOnClickListeners()) {
                hit.performClick();
            } else if (listener != null) {
                listener.onAdClick(hit == null ? container : hit, trackingIds);
            }
        }
        return true;
    }

    public final View findViewAt(ViewGroup group, int x, int y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child == this || child.getVisibility() != VISIBLE) {
                continue;
            }
            Rect rect = new Rect();
            int[] location = new int[2];
            child.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + child.getWidth(), location[1] + child.getHeight());
            if (rect.contains(x, y)) {
                if (child instanceof ViewGroup) {
                    View inner = findViewAt((ViewGroup) child, x, y);
                    if (inner != null) {
                        return inner;
                    }
                }
                return child;
            }
        }
        return null;
    }
}
