package ui.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 顶部浮层: shows a view over the activity it was built in and hides it again after the given time.
 */
public class OverlayHost {

    private final View view;
    private final long durationMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private OverlayHost(View view, long durationMs) {
        this.view = view;
        this.durationMs = durationMs;
    }

    public static OverlayHost create(View view, long durationMs) {
        return new OverlayHost(view, durationMs);
    }

    public void show() {
        if (!(view.getContext() instanceof Activity) || view.getParent() != null) {
            return;
        }
        Activity activity = (Activity) view.getContext();
        if (activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        decor.addView(view, params);
        if (durationMs > 0) {
            handler.postDelayed(hideTask, durationMs);
        }
    }

    public void hide() {
        handler.removeCallbacks(hideTask);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
