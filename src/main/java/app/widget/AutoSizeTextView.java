/*
 * Shrinks a TextView's font so its text fits the width found in onMeasure. onMeasure stores the
 * spec width minus a margin; onDraw measures the text, scales the size down if it overflows,
 * clamps it between the min and max sizes, then applies it and draws. The constructors set the
 * sizes and margin from dp defaults and optional XML attributes.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xdppp.mi.R;

import app.asset.store.LogUtil;
import app.sdk.device.DeviceInfoProvider.AppProvider;

public class AutoSizeTextView extends TextView
{
    public float minTextSize = 4;
    public float maxTextSize = 10;
    public float margin = 6;
    /**
     * Zero until the first onMeasure. A draw before that treats any non-empty text as too wide, so
     * the size falls to minTextSize.
     */
    public int availableWidth;

    public float getmMargin() {
        return margin;
    }

    public float getmMaxTextSize() {
        return maxTextSize;
    }

    public float getmMinTextSize() {
        return minTextSize;
    }

    public int measureTextWidth(Paint paint, String text)
    {
        int width, text_len;

        // Null or empty text measures as 0. Each glyph width is rounded up before summing, so
        // widths 3.2 and 4.1 give 4 + 5 = 9, never less than their sum.
        if(text != null && ((text_len = text.length()) > 0))
        {
            width = 0;
            float widths[] = new float[text_len];
            paint.getTextWidths(text, widths);

            for(int i=0; i < text_len; i++)
            {
                width += (int) Math.ceil(widths[i]);
            }
        }
        else
        {
            width = 0;
        }
        return width;
    }

    public void onDraw(Canvas canvas)
    {
        float fontSize = this.getTextSize();
        Paint paint = this.getPaint();
        String text = this.getText().toString();
        float txtWidth = (float)this.measureTextWidth(paint, text);

        // Text width grows in proportion to font size, so the size is scaled by available over
        // needed width. At size 20, text 300 px wide with 150 px available gives a ratio of 15 and
        // a new size of 10.
        if(txtWidth > (float)this.availableWidth)
        {
            float ratio = txtWidth / fontSize;
            fontSize = (float)this.availableWidth / ratio;
        }
        if(fontSize < this.minTextSize)
        {
            fontSize = this.minTextSize;
        }
        // The max clamp applies even when the text fits, so a larger size set on the view is still
        // cut to maxTextSize.
        if(fontSize > this.maxTextSize)
        {
            fontSize = this.maxTextSize;
        }

        String message = Base64DecryptUtils.decrypt(new byte[]{}, 166) + fontSize;
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 11), message);
        message = HexDecryptUtils.decrypt(new byte[]{}, 177) + this.maxTextSize;
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 131), message);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel values computed above.
        this.setTextSize(0, fontSize);
        super.onDraw(canvas);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // For a 300 px spec and an 18 px margin this stores 282.
        this.availableWidth = (int)((float)width - this.margin);
    }

    public void setmMargin(float margin) {
        this.margin = margin;
    }

    public void setmMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public void setmMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    /**
     * Chains through the two- and three-argument constructors, each of which calls initAttributes,
     * so it runs three times. Every run starts again from the defaults, so the result is the same.
     */
    public AutoSizeTextView(Context context) {
        this(context, null);
        this.initAttributes(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
        this.initAttributes(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs)
    {
        this.minTextSize = AppProvider.dpToPx(context, 8f);
        this.maxTextSize = AppProvider.dpToPx(context, 14f);
        this.margin = AppProvider.dpToPx(context, 6f);

        // Attributes missing from the XML keep the dp defaults set just above. recycle must come
        // last, since the TypedArray cannot be used after it.
        if(attrs != null) {
            // index 0: margin, 1: max text size, 2: min text size
            TypedArray attrArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.gr_, R.attr.c7w, R.attr.x3e});
            this.minTextSize = attrArray.getDimension(2, this.minTextSize);
            this.maxTextSize = attrArray.getDimension(1, this.maxTextSize);
            this.margin = attrArray.getDimension(0, this.margin);
            attrArray.recycle();
        }
    }
}
