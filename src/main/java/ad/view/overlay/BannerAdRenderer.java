/*
 * Base frame view for a native banner ad that holds its configuration, controller, bitmap and
 * child views, while subclasses handle layout, binding and rendering. The constructor calls
 * initViews only when the config carries a controller; otherwise adController stays null, and
 * loadAd then just logs and returns. loadAd refuses a view that already has a parent, reporting an
 * error through the controller, and otherwise hands off to bindAd. Closing runs release(1), which
 * cancels the animation, removes the children, notifies the close listener, sends or flushes
 * controller events and clears the shared references.
 */
package ad.view.overlay;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;
import app.asset.store.LogUtil;
import app.toast.ViewUtils;
import ui.ad.view.NativeAdData2;
import ui.ad.view.NativeAdHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdRenderer extends FrameLayout implements AdViewCallback {
    /**
     * Set through setOnCloseListener, invoked by release(1) and then cleared, so a second
     * release(1) does not notify again.
     */
    public OnCloseListener closeListener;
    /**
     * Emptied in release right after removeAllViews, so the list and the real children stay in
     * step.
     */
    public List<View> childViews = new ArrayList<>();

    public NativeAdData2 adConfig;
    public Bitmap bitmap;
    public List<AdInfo> controllers;
    public List<NativeAdData2> dataItems;
    public NativeAdHolder.Builder adData;
    public boolean loaded;
    public Animator animator;
    /**
     * Taken from adConfig in the constructor; while it is null, loadAd only logs and never binds.
     */
    public AdInfo adController;

    public BannerAdRenderer(Context context, NativeAdData2 config) {
        this(context, null, config);
    }

    public BannerAdRenderer(Context context, AttributeSet attrs, NativeAdData2 config) {
        this(context, attrs, 0, config);
    }

    /**
     * Both shorter constructors lead here with a null attribute set and a default style of zero.
     */
    public BannerAdRenderer(Context context, AttributeSet attrs, int defStyleAttr, NativeAdData2 config) {
        super(context, attrs, defStyleAttr);
        this.adConfig = config;
        if (adConfig != null && adConfig.getController() != null) {
            this.adConfig = config;
            this.adController = adConfig.getController();
            // This runs inside the base constructor, before subclass field initialisers run, so an
            // initViews override cannot rely on the subclass's own initialised fields.
            this.initViews();
        }
    }

    public abstract void initViews();

    // Flag 1 also notifies the listener, reports the pending events and drops all references.
    public void release(int flag) {
        // Each cleanup stage has its own try block, so a failure in one is logged and the later
        // stages still run.
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            LogUtil.debugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 51),
                    HexDecryptUtils.decrypt(new byte[]{}, 248), e);
        }
        try {
            removeAllViews();
            ViewUtils.removeFromParent(this);
            childViews.clear();
        } catch (Exception e) {
            LogUtil.debugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 55),
                    HexDecryptUtils.decrypt(new byte[]{}, 251), e);
        }
        // The reference is dropped without calling recycle, so the bitmap memory is left to
        // garbage collection.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
        }
        // Any other flag only detaches the view and discards the animator, children and bitmap,
        // keeping config, controller and listener so the view could be loaded again.
        if (flag == 1) {
            try {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                if (adController != null) {
                    // An event state of -1 sends the FIRST, SECOND and THIRD events directly with
                    // the controller's extras; any other state leaves the sending to flushEvents.
                    if (adController.getEventState() == -1) {
                        AdInfo.sendEvent(adController.getEventData(Base64DecryptUtils.decrypt(new byte[]{}, 160)), AdInfo.EventType.FIRST, adController.getExtras());
                        AdInfo.sendEvent(adController.getEventData(Base64DecryptUtils.decrypt(new byte[]{}, 132)), AdInfo.EventType.SECOND, adController.getExtras());
                        AdInfo.sendEvent(adController.getEventData(Base64DecryptUtils.decrypt(new byte[]{}, 146)), AdInfo.EventType.THIRD, adController.getExtras());
                    } else {
                        adController.flushEvents();
                    }
                    // Events are reset on both branches, so the controller's event state is reset
                    // before the references are cleared.
                    adController.resetEvents();
                }
            } catch (Exception e) {
                LogUtil.debugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 35),
                        Base64DecryptUtils.decrypt(new byte[]{}, 62), e);
            }

            try {
                // Config, listener, builder and controller are nulled after the events, so a
                // repeated release(1) finds nothing to notify or report.
                if (adConfig != null) {
                    adConfig.release();
                    adConfig = null;
                }
                closeListener = null;
                adData = null;
                adController = null;
            } catch (Exception e) {
                LogUtil.debugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 211),
                        HexDecryptUtils.decrypt(new byte[]{}, 35), e);
            }
        }
    }

    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {
        // Closing is always a full release; afterwards adController is null, so a later loadAd
        // only logs and returns.
        release(1);
    }

    public abstract boolean isReady();

    @Override
    public void loadAd(ActivityHost activity) {
        // A null controller means either the config had none at construction or release(1) has
        // already run.
        if (adController == null) {
            LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 110),
                    HexDecryptUtils.decrypt(new byte[]{}, 219));
            return;
        }
        // A parent means the view is already attached somewhere, so the controller gets an error
        // report with two empty trailing fields instead of a second bind.
        if (this.getParent() != null) {
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 194),
                    Base64DecryptUtils.decrypt(new byte[]{}, 116) + this);
            adController.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 155),
                    Base64DecryptUtils.decrypt(new byte[]{}, 45), "", "");
            return;
        }
        // The subclass binds with the same host activity that loadAd received.
        this.bindAd(activity);
    }

    public abstract void bindAd(ActivityHost activity);

    public abstract void renderAd(ActivityHost activity, String type);

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setAdResources(ActivityHost activity);

    public abstract void setCallback(NativeAdHolder holder);

    public abstract void setMediaViewParams(View mediaView);

    public abstract String getAdType();

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnCloseListener(OnCloseListener listener) {
        // Replaces any earlier listener; only the latest one is notified by release(1).
        this.closeListener = listener;
    }
}
