/*
 * Draws a circular countdown: a filled background disc, an arc that grows clockwise from the top
 * as time passes, and the remaining whole seconds as centered text. The constructor reads style
 * values from XML attributes, and initPaints turns them into paints once. startCountDown works out
 * the arc angle and the text from the time left, then runs an Android CountDownTimer. The timer's
 * ticks write the same sweepAngle and text fields and call invalidate, so onDraw only reads that
 * shared state. A listener hears when a countdown restarts and when it reaches zero.
 */
package com.ixletro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.store.LogUtil;

public class CountDownCircleView extends View {

    private static final String TAG = CountDownCircleView.class.getSimpleName();
    private static final float DEFAULT_STROKE_WIDTH = 5.0f;
    private static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_BACKGROUND_COLOR = 0x50555555;
    private static final int DEFAULT_ARC_COLOR = 0xFF6ADBFE;
    private static final float DEFAULT_TEXT_SIZE = 50.0f;
    /**
     * Used when no countdownText attribute is set, so text is not null after construction.
     */
    private String defaultText = "";
    private String text;
    /**
     * Built once in initPaints from the constructor's text; onMeasure takes its size from this
     * layout when a dimension is not exact.
     */
    private StaticLayout textLayout;
    private Paint backgroundPaint;
    private Paint arcPaint;
    private TextPaint textPaint;

    private int backgroundColor;
    private int textColor;
    private int arcColor;
    private float strokeWidth;
    private float textSize;
    /**
     * Degrees of arc drawn clockwise from the top; startCountDown and the timer callbacks write
     * it, and onDraw reads it.
     */
    private float sweepAngle = 0;

    /**
     * Full length of a countdown in milliseconds; the arc fraction is elapsed time divided by this
     * value.
     */
    private long timeLength = 5000;
    /**
     * Keeps the running timer so that a restart or cancelCountDown can stop it.
     */
    public CountDownTimer countDownTimer = null;
    private CountDownListener listener;

    public interface CountDownListener {
        void onCountDownFinish();

        void onCountDownReset();
    }

    public CountDownCircleView(Context context) {
        this(context, null);
    }

    public CountDownCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The indices read below follow this array's order: 0 background, 1 arc, 2 stroke width, 3
        // text, 4 text color, 5 text size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                com.xdppp.mi.R.attr.countdownBackgroundColor,
                com.xdppp.mi.R.attr.countdownArcColor,
                com.xdppp.mi.R.attr.countdownStrokeWidth,
                com.xdppp.mi.R.attr.countdownText,
                com.xdppp.mi.R.attr.countdownTextColor,
                com.xdppp.mi.R.attr.countdownTextSize
        });
        backgroundColor = typedArray.getColor(0, DEFAULT_BACKGROUND_COLOR);
        strokeWidth = typedArray.getDimension(2, DEFAULT_STROKE_WIDTH);
        arcColor = typedArray.getColor(1, DEFAULT_ARC_COLOR);
        text = typedArray.getString(3);
        if (null == text) {
            text = defaultText;
        }
        textSize = typedArray.getDimension(5, DEFAULT_TEXT_SIZE);
        textColor = typedArray.getColor(4, DEFAULT_TEXT_COLOR);
        // Released once all values are read; the TypedArray must not be used after this.
        typedArray.recycle();
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The layout width is the measured width of the current text, so the layout holds it on
        // one line.
        int staticLayoutWidth = (int) textPaint.measureText(text);
        textLayout = new StaticLayout(text, textPaint, staticLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false);
    }

    /**
     * leftTime is in milliseconds; zero or less starts a full countdown of timeLength.
     */
    public void startCountDown(long leftTime) {
        if (null != listener) {
            // Notifies before any old timer is cancelled, so the listener sees a reset on every
            // call, the first one included.
            listener.onCountDownReset();
        }

        if (null != countDownTimer) {
            countDownTimer.cancel();
        }

        long leftCountTime;
        if (leftTime > 0) {
            leftCountTime = leftTime;
            // With timeLength 5000 and leftTime 2000 this gives 3000 / 5000 * 360 = 216 degrees; a
            // leftTime above timeLength gives a negative angle.
            sweepAngle = (timeLength - leftTime) / (timeLength * 1.0f) * 360;
            // Integer division floors to whole seconds, so 2999 ms shows "2".
            text = String.valueOf(leftTime / 1000);
            // When the seconds text equals the string from Base64DecryptUtils.decrypt and at least
            // 50 ms remain, it is replaced by a string from HexDecryptUtils.decrypt.
            if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 57))) {
                if (leftTime / 50 > 0) {
                    text = HexDecryptUtils.decrypt(new byte[]{}, 73);
                }
            }
            invalidate();
        } else {
            // The arc starts empty again; text keeps its previous value until the first tick.
            leftCountTime = 0;
            sweepAngle = 0;
        }

        // Logs the full length and the time left for this run.
        LogUtil.debugTagged(TAG, HexDecryptUtils.decrypt(new byte[]{}, 181) + timeLength + Base64DecryptUtils.decrypt(new byte[]{}, 32) + leftCountTime);

        // leftTime is the time still to run (the arc and text above read it so)
        countDownTimer = new CountDownTimer(leftCountTime > 0 ? leftCountTime : timeLength, 50) {
            // Runs about every 50 ms with the time left and recomputes the angle and seconds text
            // in the same way as startCountDown.
            @Override
            public void onTick(long millisUntilFinished) {
                sweepAngle = (timeLength - millisUntilFinished) / (timeLength * 1.0f) * 360;
                text = String.valueOf(millisUntilFinished / 1000);
                if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 151))) {
                    if (millisUntilFinished / 50 > 0) {
                        text = Base64DecryptUtils.decrypt(new byte[]{}, 192);
                    }
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                // Fills the whole circle, since the last tick can leave the angle short of 360.
                sweepAngle = 360;
                invalidate();
                if (null != listener) {
                    listener.onCountDownFinish();
                }
            }
        }.start();
    }

    /**
     * Stops ticks without calling the listener; sweepAngle and text keep their last values.
     */
    public void cancelCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int size = Math.min(width, height);
        // width / 2 is integer division done before widening to float, so a width of 201 gives
        // 100.
        float fixedHalfWidth = width / 2;
        float fixedHalfHeight = height / 2;
        // The radius comes from the shorter side so that the disc fits in both dimensions.
        float radiusWidth = size / 2;
        canvas.drawCircle(fixedHalfWidth, fixedHalfHeight, radiusWidth, backgroundPaint);

        RectF rect;
        // The arc's box is the disc's bounding square shrunk by half the stroke on each side, so
        // the stroke stays inside the disc; width 200, height 100 and stroke 5 give left 52.5, top
        // 2.5, right 147.5, bottom 97.5.
        if (width > height) {
            rect = new RectF(fixedHalfWidth - radiusWidth + strokeWidth / 2, 0 + strokeWidth / 2, fixedHalfWidth + radiusWidth - strokeWidth / 2, height - strokeWidth / 2);
        } else {
            rect = new RectF(strokeWidth / 2, fixedHalfHeight - radiusWidth + strokeWidth / 2, width - strokeWidth / 2, fixedHalfHeight - strokeWidth / 2 + radiusWidth);
        }
        // Starts at -90 degrees, the top of the circle, and sweeps clockwise.
        canvas.drawArc(rect, -90, sweepAngle, false, arcPaint);
        // Moving the baseline down by half the text size, less the descent, puts the glyphs
        // roughly level with the center.
        canvas.drawText(text, fixedHalfWidth, fixedHalfHeight - textPaint.descent() + textPaint.getTextSize() / 2, textPaint);
        // Moves the canvas origin, because the StaticLayout draws from its own top-left; it then
        // starts at the horizontal center and is centered vertically.
        canvas.translate(fixedHalfWidth, fixedHalfHeight - textLayout.getHeight() / 2);
        textLayout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        // Exact specs are used as given; AT_MOST and UNSPECIFIED take the size of the layout built
        // at construction, without clamping to the spec size.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = textLayout.getWidth();
        }
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = textLayout.getHeight();
        }
        setMeasuredDimension(width, height);
    }

    public void setCountDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the shown text; textPaint drops to size 35 only when the text equals the string
     * from HexDecryptUtils.decrypt, and it stays that size for later text.
     */
    public void setEndText(String text) {
        this.text = text;
        if (null != textPaint && !TextUtils.isEmpty(text) && text.equals(HexDecryptUtils.decrypt(new byte[]{}, 205))) {
            textPaint.setTextSize(35.0f);
        }
        invalidate();
    }

    /**
     * Sets the length used by later countdowns and shows it in whole seconds; a timer that is
     * already running keeps its own duration.
     */
    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
        text = String.valueOf(timeLength / 1000);
        invalidate();
    }
}
