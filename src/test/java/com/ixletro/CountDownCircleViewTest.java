package com.ixletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CountDownCircleViewTest {

    static class Counter implements CountDownCircleView.CountDownListener {
        int finished;
        int reset;

        public void onCountDownFinish() {
            finished++;
        }

        public void onCountDownReset() {
            reset++;
        }
    }

    @Test
    public void countsDownTheWholeTimeAndDraws() {
        CountDownCircleView view = new CountDownCircleView(RuntimeEnvironment.getApplication());
        Counter counter = new Counter();
        view.setCountDownTimerListener(counter);
        view.setTimeLength(3000);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        view.startCountDown(0);
        assertEquals(1, counter.reset);

        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertEquals(0, counter.finished);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1, counter.finished);
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aStartWithTimeLeftRunsOnlyThatTime() {
        CountDownCircleView view = new CountDownCircleView(RuntimeEnvironment.getApplication());
        Counter counter = new Counter();
        view.setCountDownTimerListener(counter);
        view.setTimeLength(5000);
        view.startCountDown(1000);

        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertTrue(counter.finished == 1);
        view.cancelCountDown();
        assertFalse(counter.finished > 1);
    }
}
