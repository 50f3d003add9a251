package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.ads.monitor.TrackingIds;

// A frame that records where it was last touched, for the click monitor urls.
public class EventRecordFrameLayout extends FrameLayout {
    public final TrackingIds viewEventInfo = new TrackingIds();

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    public EventRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventRecordRelativeLayout.record(viewEventInfo, this, event);
        return super.dispatchTouchEvent(event);
    }

    public TrackingIds getViewEventInfo() {
        return viewEventInfo;
    }
}
