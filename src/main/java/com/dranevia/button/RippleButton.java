/*
 * Builds a layered button view: two RippleCircleView layers behind a centre RippleCircleView, a
 * bold white TextView over them and three ImageView rings near the right edge, each ripple layer
 * and ring driven by its own repeating AnimatorSet. The constructors only create and add the
 * children. Nothing is sized or animated until onMeasure has seen exact width and height specs;
 * then playAnimations lays out every child from those sizes and starts all collected sets, and
 * onDetachedFromWindow cancels them. Colours come from setButtonColor and setRipplesColor.
 */
package com.dranevia.button;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.circle.RippleCircleView;
import com.xdppp.mi.R;

import app.sdk.device.DeviceInfoProvider.AppProvider;

import java.util.ArrayList;
import java.util.List;

public class RippleButton extends RelativeLayout {
    private ImageView pulseRing2;
    private ImageView pulseRing3;
    private ImageView pulseRing1;
    private RippleCircleView centerCircle;
    private TextView buttonView;
    private RippleCircleView ripple2;
    private RippleCircleView ripple1;
    /**
     * Set by the first onMeasure pass that starts the animations and never cleared, so later
     * measure passes never build a second batch of sets.
     */
    private boolean animationStarted;
    /**
     * Last exact width and height; AT_MOST or UNSPECIFIED specs leave these unchanged, and
     * positionRing and createRippleAnimatorSet read them.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Holds every set built by playAnimations (two ripple sets, three ring sets) so they start
     * together and can be cancelled on detach.
     */
    private List<AnimatorSet> animatorSets = new ArrayList<AnimatorSet>();

    public RippleButton(Context context) {
        this(context, null);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here; defStyle reaches the RelativeLayout super constructor, and
     * attrs are not read by this class itself.
     */
    public RippleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * width and height are the centred button box from onMeasure; the ripples, centre circle and
     * text view all get exactly this box, while the rings are placed relative to it.
     */
    private void playAnimations(int width, int height) {
        sizeCircle(centerCircle, width, height);
        sizeCircle(ripple1, width, height);
        animatorSets.add(createRippleAnimatorSet(ripple1, 0, width, height));
        sizeCircle(ripple2, width, height);
        // A 1000 ms delay is half the 2000 ms cycle, so the two ripple layers run half a cycle
        // apart.
        animatorSets.add(createRippleAnimatorSet(ripple2, 1000, width, height));
        RelativeLayout.LayoutParams buttonParams = (LayoutParams) buttonView.getLayoutParams();
        buttonParams.height = height;
        buttonParams.width = width;
        buttonParams.addRule(CENTER_IN_PARENT);
        buttonView.setLayoutParams(buttonParams);
        pulseRing1.setImageResource(R.drawable.bpk);
        pulseRing2.setImageResource(R.drawable.bpk);
        pulseRing3.setImageResource(R.drawable.bpk);
        positionRing(pulseRing1, 0, width, height);
        // Delays of 0, 400 and 800 ms spread the three rings over the 2000 ms cycle.
        positionRing(pulseRing2, 400, width, height);
        positionRing(pulseRing3, 800, width, height);
        // Starting only after all five sets exist makes every start delay count from the same
        // moment.
        for (AnimatorSet animatorSet : animatorSets) {
            animatorSet.start();
        }
    }

    /**
     * RelativeLayout draws later children on top, so the ripples sit at the back, then the centre
     * circle, the text and the rings. addView without params gives each child
     * RelativeLayout.LayoutParams, which the casts in sizeCircle and playAnimations rely on.
     */
    private void initViews() {
        ripple1 = new RippleCircleView(getContext());
        ripple2 = new RippleCircleView(getContext());
        centerCircle = new RippleCircleView(getContext());
        buttonView = new TextView(getContext());
        pulseRing1 = new ImageView(getContext());
        pulseRing2 = new ImageView(getContext());
        pulseRing3 = new ImageView(getContext());
        addView(ripple1);
        addView(ripple2);
        addView(centerCircle);
        addView(buttonView);
        addView(pulseRing1);
        addView(pulseRing2);
        addView(pulseRing3);
        buttonView.setBackgroundColor(Color.TRANSPARENT);
        buttonView.setId(R.id.ebi);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTypeface(Typeface.DEFAULT_BOLD);
        buttonView.setTextColor(Color.WHITE);
        // COMPLEX_UNIT_PX makes the value from AppProvider.dpToPx a raw pixel size, so no second
        // density scaling happens.
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppProvider.dpToPx(getContext(), 9f));
    }

    /**
     * Both ObjectAnimators target properties named by HexDecryptUtils.decrypt and run together.
     * The first gets 40 keyframes from 0 to startValue: with startValue 300, delta is 10 and
     * moveDelta is about 8.29, so the 35 moving frames reach about 281.7, then the five closing
     * frames are 292, 294, 296, 298 and 300.
     */
    private AnimatorSet createRingAnimatorSet(View view, long delay, int startValue) {
        AnimatorSet animationSet = new AnimatorSet();
        int movingSteps = 35;
        int stationarySteps = 5;
        float delta = startValue / 30f;
        float moveDelta = 29 * delta / movingSteps;
        float[] propertyValues = new float[movingSteps + stationarySteps];
        // evenly spaced positions first, then a few short steps up to the end value
        for (int i = 0; i < movingSteps; i++) {
            propertyValues[i] = (i) * moveDelta;
        }
        float stepDelta = delta / stationarySteps;
        for (int i = 1, j = movingSteps; j < propertyValues.length; j++, i++) {
            propertyValues[j] = (startValue - delta + i * stepDelta);
        }
        ObjectAnimator rippleAnimator = ObjectAnimator.ofFloat(view,
                HexDecryptUtils.decrypt(new byte[]{}, 241), propertyValues);
        // Its 40 keyframes, the same count as the first animator's, rise from 0 to 1 in ten steps,
        // hold 1 for six frames, then drop by one twenty-fourth per frame back to 0.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat
                (view,
                        HexDecryptUtils.decrypt(new byte[]{}, 224), 0f, 0.15f, 0.2f,
                        0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f,
                        1f, 1f, 1f, 1f, 1f,
                        0.9583334f, 0.9166667f, 0.875f, 0.8333334f,
                        0.7916667f, 0.75f, 0.7083334f, 0.6666667f,
                        0.625f, 0.5833334f, 0.5416667f, 0.5f,
                        0.45833334f, 0.4166667f, 0.375f,
                        0.33333334f, 0.2916667f, 0.25f,
                        0.20833334f, 0.16666667f, 0.125f, 0.083333336f, 0.041666668f,
                        0f);
        rippleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // The set's duration overrides each child's, and the start delay applies once when the set
        // starts, so the infinite repeats follow each other with no further delay.
        animationSet.setDuration(2000);
        animationSet.setStartDelay(delay);
        animationSet.play(rippleAnimator).with(alphaAnimator);
        return animationSet;
    }

    /**
     * Makes the ring a square one fifth of the button height, pinned right and centred vertically,
     * and derives its animator's end value from the margin. With viewWidth 1000, buttonWidth 800
     * and buttonHeight 200, the ring is 40 px, rightMargin is (1000 - 400) / 2 - 50 = 250, and the
     * end value is 250 - 100 - offset.
     */
    private void positionRing(ImageView ring, long delay, int buttonWidth, int buttonHeight) {
        int offset = AppProvider.dpToPx(getContext(), 10f);
        LayoutParams params = new LayoutParams(buttonHeight / 5, buttonHeight / 5);
        params.rightMargin = (viewWidth - buttonWidth / 2) / 2 - buttonHeight / 4;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        ring.setLayoutParams(params);
        animatorSets.add(createRingAnimatorSet(ring, delay,
                params.rightMargin - (viewWidth - buttonWidth) / 2 - offset));
    }

    /**
     * The first two animators end at (size + maxStartValue) / size for width and height, with a
     * middle keyframe two thirds of the way from 1; the third runs 1, 0.7, 0. With viewHeight 300
     * and an 800 x 200 button, maxStartValue is 100 * 2 / 3 = 66 in int arithmetic, giving 1,
     * 1.055, 1.0825 and 1, 1.22, 1.33.
     */
    private AnimatorSet createRippleAnimatorSet(RippleCircleView ripple, long delay, int buttonWidth, int buttonHeight) {
        AnimatorSet animationSet = new AnimatorSet();
        int maxStartValue = (viewHeight - buttonHeight) * 2 / 3;
        float maxScaleX = (1f * (buttonWidth + maxStartValue)) / buttonWidth;
        float maxScaleY = (1f * (buttonHeight + maxStartValue)) / buttonHeight;
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ripple,
                Base64DecryptUtils.decrypt(new byte[]{}, 51), 1f, 1f + 2 * (maxScaleX - 1f) / 3, maxScaleX);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ripple,
                HexDecryptUtils.decrypt(new byte[]{}, 0), 1f, 1f + 2 * (maxScaleY - 1f) / 3, maxScaleY);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ripple,
                Base64DecryptUtils.decrypt(new byte[]{}, 231), 1f, 0.7f, 0f);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        animationSet.setDuration(2000);
        animationSet.setStartDelay(delay);
        animationSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
        return animationSet;
    }

    /**
     * Gives the circle the full button box centred in the parent and passes half the height,
     * truncated by int division, to setRadius. The child must already be added by initViews so
     * that getLayoutParams returns RelativeLayout params.
     */
    private void sizeCircle(RippleCircleView circle, int width, int height) {
        RelativeLayout.LayoutParams params =
                (LayoutParams) circle.getLayoutParams();
        params.width = width;
        params.height = height;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        circle.setLayoutParams(params);
        circle.setRadius(height / 2);
    }

    /**
     * Returns the same TextView held here, so text or listeners that callers set on it show in the
     * button; playAnimations sets its size and position.
     */
    public TextView getButtonView() {
        return this.buttonView;
    }

    /**
     * Cancels every set and empties the list; any exception is swallowed, after the super call has
     * already run. animationStarted is not reset here.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            for (AnimatorSet animatorSet : animatorSets) {
                animatorSet.cancel();
            }
            animatorSets.clear();
        } catch (Exception e) {
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only EXACTLY specs update the stored sizes, so a wrap_content pass keeps earlier values
        // and the animations wait.
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        }
        // On the first pass with both sizes known, the box is two thirds of the height tall and as
        // wide as the smaller of five heights or four fifths of the width: 1000 x 300 gives size
        // 200 and width min(1000, 800) = 800.
        if (!animationStarted && viewWidth > 0 && viewHeight > 0) {
            animationStarted = true;
            int size = 2 * viewHeight / 3;
            playAnimations(Math.min(size * 5, viewWidth * 4 / 5), size);
        }
    }

    /**
     * Fills the centre circle with a new solid ColorDrawable; a later call replaces it.
     */
    public void setButtonColor(int color) {
        int ringColor = color;
        ColorDrawable drawable = new ColorDrawable(ringColor);
        centerCircle.setImageDrawable(drawable);
    }

    /**
     * A single ColorDrawable instance is shared by both ripple layers, so this call always gives
     * them the same colour.
     */
    public void setRipplesColor(int color) {
        int rippleColor = color;
        ColorDrawable ripplesDrawable = new ColorDrawable(rippleColor);
        ripple1.setImageDrawable(ripplesDrawable);
        ripple2.setImageDrawable(ripplesDrawable);
    }
}
