package com.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

// An ImageView clipped to a rounded shape of the given corner radius (a circle or pill).
public class RippleCircleView extends ImageView {
    private int radius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RippleCircleView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            clipPath.reset();
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
