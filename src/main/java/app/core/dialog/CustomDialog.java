package app.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

// A dialog of a given layout whose window is widthDp x heightDp (a negative size is a layout constant).
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, float widthDp, float heightDp, int layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            float density = context.getResources().getDisplayMetrics().density;
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = widthDp < 0 ? (int) widthDp : (int) (widthDp * density + 0.5f);
            params.height = heightDp < 0 ? (int) heightDp : (int) (heightDp * density + 0.5f);
            window.setAttributes(params);
        }
    }
}
