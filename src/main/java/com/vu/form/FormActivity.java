package com.vu.form;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.xdppp.mi.R;

// The screen AppLauncher opens: it takes no extras; a title and a close button.
public class FormActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_page);
        findViewById(R.id.form_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
