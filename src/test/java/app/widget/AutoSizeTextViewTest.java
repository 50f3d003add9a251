package app.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoSizeTextViewTest {

    static AutoSizeTextView draw(Activity activity, String text, int width) {
        AutoSizeTextView view = new AutoSizeTextView(activity);
        view.setmMargin(0f);
        view.setmMaxTextSize(30f);
        view.setmMinTextSize(12f);
        view.setText(text);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 100);
        view.draw(new Canvas(Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888)));
        return view;
    }

    @Test
    public void keepsTextBetweenItsMinAndMaxSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoSizeTextView shortText = draw(activity, "Hi", 400);
        shortText.setTextSize(0, 50f);
        shortText.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(30f, shortText.getTextSize(), 0.01f);
        assertEquals(12f, draw(activity, "A rather long line of text for a small view", 40).getTextSize(), 0.01f);
    }
}
