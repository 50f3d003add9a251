package app.sdk.bridge;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.xdppp.mi.R;

// The CD-key input dialog: hands the entered key to its listener.
public class InputDialog extends Dialog {
    private OnSubmitListener listener;

    public interface OnSubmitListener {
        void onSubmit(String text);
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cdkey_input);
        final EditText input = (EditText) findViewById(R.id.cdkey_input);
        findViewById(R.id.cdkey_submit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text) && listener != null) {
                    listener.onSubmit(text);
                }
            }
        });
    }
}
