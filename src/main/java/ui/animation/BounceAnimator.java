package ui.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 抖动动画: shakes a view sideways; repeats when built with repeat = true.
 */
public class BounceAnimator {

    private final boolean repeat;
    private AnimatorSet animatorSet;

    public BounceAnimator(boolean repeat) {
        this.repeat = repeat;
    }

    public boolean isRunning() {
        return animatorSet != null && animatorSet.isRunning();
    }

    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void animate(View view) {
        cancel();
        ObjectAnimator shake = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -12f, 12f, -8f, 8f, 0f);
        shake.setDuration(600L);
        if (repeat) {
            shake.setRepeatCount(ObjectAnimator.INFINITE);
        }
        animatorSet = new AnimatorSet();
        animatorSet.play(shake);
    }

    public void start() {
        if (animatorSet != null) {
            animatorSet.start();
        }
    }
}
