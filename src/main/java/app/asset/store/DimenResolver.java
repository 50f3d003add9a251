package app.asset.store;

import android.content.Context;

public class DimenResolver {

    /**
     * Height of the system status bar in pixels, 0 when the system has none.
     */
    public static int getResourceDimenPx(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
