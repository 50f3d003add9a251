package app.sdk.device;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.xdppp.mi.R;

/**
 * Inflates ad layouts, finds their views and keeps the click area each view stands for.
 */
public final class ViewFinder {

    public static View inflate(Context context, int layoutId) {
        return inflate(context, layoutId, null);
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent);
    }

    public static View findView(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    public static View findView(View root, int id, ClickAreaType type) {
        View view = findView(root, id);
        if (view != null) {
            view.setTag(R.id.view_click_area, type);
        }
        return view;
    }

    public static ClickAreaType getClickAreaType(View view) {
        Object tag = view == null ? null : view.getTag(R.id.view_click_area);
        return tag instanceof ClickAreaType ? (ClickAreaType) tag : ClickAreaType.TYPE_OTHER;
    }

    // true when at least the given share of the view's area is on screen
    public static boolean isViewVisible(View view, double ratio) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        double shown = (double) rect.width() * rect.height();
        return shown >= ratio * view.getWidth() * view.getHeight();
    }

    public static void styleTextView(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
