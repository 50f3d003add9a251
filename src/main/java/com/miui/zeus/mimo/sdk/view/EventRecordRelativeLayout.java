package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.ads.monitor.TrackingIds;

// A layout that records where it was last touched, for the click monitor urls.
public class EventRecordRelativeLayout extends RelativeLayout {
    public final TrackingIds viewEventInfo = new TrackingIds();

    public EventRecordRelativeLayout(Context context) {
        super(context);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Touch-down position and the view's size.
    public static void record(TrackingIds info, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            info.positionType = (int) event.getX();
            info.slotType = (int) event.getY();
            info.viewType = view.getWidth();
            info.styleType = view.getHeight();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        record(viewEventInfo, this, event);
        return super.dispatchTouchEvent(event);
    }

    public TrackingIds getViewEventInfo() {
        return viewEventInfo;
    }
}
