package com.dranevia.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.xdppp.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RippleButtonTest {

    @Test
    public void laysOutItsNineDpLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RippleButton button = new RippleButton(activity);
        button.getButtonView().setText("Open");
        button.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 600, 150);

        TextView label = (TextView) button.findViewById(R.id.ebi);
        assertSame(button.getButtonView(), label);
        assertEquals(9f * activity.getResources().getDisplayMetrics().density, label.getTextSize(), 1f);
        assertEquals(100, label.getLayoutParams().height);
    }
}
