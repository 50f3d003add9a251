package app.config.loader;

import android.view.View;
import android.view.ViewGroup;

public class LayoutWidthHelper {

    /**
     * Once the view is laid out, widens it to its parent's width.
     */
    public static void applyWidthOnLayout(final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (parent == null || params == null || parent.getWidth() <= 0) {
                    return;
                }
                params.width = parent.getWidth();
                view.setLayoutParams(params);
            }
        });
    }
}
