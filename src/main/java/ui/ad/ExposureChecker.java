package ui.ad;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

/**
 * 曝光检测: posted on a handler, it re-posts itself until at least half of the view is on screen, then tells the listener once.
 */
public class ExposureChecker implements Runnable {

    public interface OnAdShowListener {
        void onAdShow();
    }

    private static final long INTERVAL = 200L;

    private final Handler handler;
    private final View view;
    private final OnAdShowListener listener;
    private boolean shown;

    public ExposureChecker(Handler handler, View view, OnAdShowListener listener) {
        this.handler = handler;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (shown) {
            return;
        }
        if (isVisibleEnough()) {
            shown = true;
            if (listener != null) {
                listener.onAdShow();
            }
        } else {
            handler.postDelayed(this, INTERVAL);
        }
    }

    private boolean isVisibleEnough() {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        return 2L * rect.width() * rect.height() >= (long) view.getWidth() * view.getHeight();
    }
}
