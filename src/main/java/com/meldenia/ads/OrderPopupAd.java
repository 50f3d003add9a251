/*
 * Offers a pay popup as an AdPlatform: showAd builds a non-cancelable MessageDialog, wires its
 * left button to pay channel 11 and its right button to channel 10 (both looked up in
 * PaySdkManager), and shows it only if both channels are ready. Each button click sends an order
 * through OrderPayManager, then reads OrderPayManager's temp order info to emit a TrackingManager
 * event. The close control does the same tracking before reporting status 2 via onAdResult.
 * Outcomes reach the caller through onAdResult with a status set on the ProfileConfig: -2 when
 * this platform is not ready, 1 when neither channel binds. createDialog runs first because both
 * bind methods attach listeners to the dialog it returns.
 */
package com.meldenia.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.gcm.ads.AdPlatform;
import com.ha.cx.TrackingManager;
import com.payment.StatsReporter;
import com.reyun.tracking.utils.az;

import app.ui.dialog.OrderPayManager;
import app.ui.dialog.PaySdkManager;
import app.ui.dialog.ProfileConfig;
import app.ui.dialog.MessageDialog;
import app.asset.store.LogUtil;
import app.config.loader.SdkConfig;
import app.boot.SdkManager;

import java.util.HashMap;
import java.util.Map;

public class OrderPopupAd extends AdPlatform {
    /**
     * Returns true at once when already ready. Otherwise it calls tryLoad and, only on success,
     * announces this platform to PaySdkManager through notifyChannelReady and calls register
     * before returning true. A failed load returns false with neither side effect, so a later call
     * tries the load again.
     */
    @Override
    public boolean canLoad(Context context) {
        if (isReady()) {
            return true;
        }
        boolean success = tryLoad(context);
        if (success) {
            PaySdkManager.getInstance2().notifyChannelReady(this);
            register();
            return true;
        }
        return success;
    }

    /**
     * Constant type code 2. It does not depend on the context, the load state or the profile.
     */
    @Override
    public int getAdType() {
        return 2;
    }

    /**
     * Decides among three outcomes from the readiness of this platform and of pay channels 11 and
     * 10. The dialog is shown with both buttons live, or a single-channel pay start is reported,
     * or a failure status is passed to onAdResult. The activity argument is not read; the dialog
     * and tracking use the context held by SdkManager.
     */
    @Override
    public void showAd(final Activity activity, ProfileConfig profileConfig) {
        // An unready platform reports status -2 straight away and builds no dialog.
        if (!isReady()) {
            profileConfig.setStatus(-2);
            onAdResult(profileConfig);
            return;
        }
        final MessageDialog messageDialog = createDialog(profileConfig);
        // Both bind calls run in this order and neither is skipped. Channel 11's listener and the
        // left button are therefore wired even when channel 10 then fails, and the reverse holds
        // too.
        boolean orderSuccess = bindOrderDialog(messageDialog, profileConfig);
        boolean bindSuccess = bindAlternateDialog(messageDialog, profileConfig);
        // The dialog is shown only when both buttons have a ready channel behind them.
        if (orderSuccess && bindSuccess) {
            messageDialog.show();
            // Show tracking fires only if OrderPayManager currently holds non-empty temp order
            // info. With a null or empty map the dialog is still shown but no event is sent.
            Map<String, String> tempData = OrderPayManager.getInstance().getOrderTempInfo();
            if (tempData != null && !tempData.isEmpty()) {
                HashMap<String, String> stats = new HashMap<>();
                // Package and version come from az, and the five temp values are copied under keys
                // derived at run time. A key missing from tempData stores null in stats, which
                // HashMap accepts.
                String pkg = az.TySEDAtcyculdjjnPW();
                stats.put(HexDecryptUtils.decrypt(new byte[]{}, 117), pkg);
                String version = az.fYeWqSbsZoNdAWKyIZ();
                stats.put(HexDecryptUtils.decrypt(new byte[]{}, 77), version);
                String firstValue = tempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 129));
                stats.put(HexDecryptUtils.decrypt(new byte[]{}, 163), firstValue);
                String secondValue = tempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 250));
                stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 238), secondValue);
                String thirdValue = tempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 45));
                stats.put(HexDecryptUtils.decrypt(new byte[]{}, 245), thirdValue);
                String fourthValue = tempData.get(HexDecryptUtils.decrypt(new byte[]{}, 48));
                stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 196), fourthValue);
                String fifthValue = tempData.get(HexDecryptUtils.decrypt(new byte[]{}, 29));
                stats.put(HexDecryptUtils.decrypt(new byte[]{}, 31), fifthValue);
                // Extra fields arrive as a JSON string. The parsed entries are merged with putAll,
                // so a parsed key equal to one set above overwrites it. A parse failure is only
                // logged, and the event still goes out with the fixed fields.
                String payloadExtras = tempData.get(HexDecryptUtils.decrypt(new byte[]{}, 148));
                if (payloadExtras != null && payloadExtras.length() > 0) {
                    try {
                        stats.putAll(SdkConfig.parseJsonMap(payloadExtras));
                    } catch (Exception e) {
                        String errLog = Base64DecryptUtils.decrypt(new byte[]{}, 201) + e.toString();
                        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 30), errLog);
                    }
                }
                TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 82), stats);
            }
        } else if (orderSuccess || bindSuccess) {
            // Only one of the two pay channels could be bound
            StatsReporter.startPay(profileConfig.getIndex(), profileConfig.getSlot(), orderSuccess ? 11 : 10, profileConfig.getAlias(), profileConfig.getDescription());
        } else {
            // Neither channel is usable, so status 1 is reported and the unshown dialog is
            // dropped.
            profileConfig.setStatus(1);
            onAdResult(profileConfig);
        }
    }

    /**
     * Fixed priority 13. Like getAdType and getPlacementId, it is a constant for every instance.
     */
    @Override
    public int getPriority() {
        return 13;
    }

    @Override
    public String getPlacementId() {
        return HexDecryptUtils.decrypt(new byte[]{}, 125);
    }

    /**
     * Wires the dialog's left button to pay channel 11. It returns false without touching the
     * dialog when that channel is absent or not ready. Otherwise it replaces channel 11's listener
     * so that any result from that channel dismisses this dialog. It also builds a separate
     * ProfileConfig from profileConfig's map, with level 2 and count 11, for the click to send.
     */
    public final boolean bindOrderDialog(final MessageDialog messageDialog, final ProfileConfig profileConfig) {
        final AdPlatform orderPlatform = PaySdkManager.getInstance2().findChannel(11);
        if (orderPlatform == null || !orderPlatform.isReady()) {
            return false;
        }
        orderPlatform.setListener(new ResultListener() {
            @Override
            public void onResult(ProfileConfig cfg) {
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
            }
        });
        // A fresh object for each button keeps count 11 here and count 10 in bindAlternateDialog
        // on different ProfileConfig instances, though both start from the same map.
        final ProfileConfig orderConfig = new ProfileConfig(ProfileConfig.toMap(profileConfig));
        orderConfig.setLevel(2);
        orderConfig.setCount(11);
        messageDialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click builds the order: index, slot, count, alias and description come from
                // the copy, but the token is read from the caller's profileConfig when the button
                // is pressed.
                HashMap<String, Object> params = new HashMap<>();
                Integer indexVal = orderConfig.getIndex();
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 224), indexVal);
                Integer slotVal = orderConfig.getSlot();
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 248), slotVal);
                String opToken = profileConfig.getToken();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 254), opToken);
                Integer countVal = orderConfig.getCount();
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 202), countVal);
                String aliasVal = orderConfig.getAlias();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 128), aliasVal);
                String descVal = orderConfig.getDescription();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 45), descVal);
                Map<String, String> extras = orderConfig.getExtras();
                // Extras are merged after the fixed fields, so an extras key equal to one of the
                // fixed keys replaces that value in params.
                if (extras != null && !extras.isEmpty()) {
                    for (String key : extras.keySet()) {
                        params.put(key, extras.get(key));
                    }
                }
                OrderPayManager.getInstance().orderPay(params);
                // Temp info is read only after orderPay returns, so the event sees whatever temp
                // info OrderPayManager holds after that call.
                Map<String, String> tempData = OrderPayManager.getInstance().getOrderTempInfo();
                if (tempData != null && !tempData.isEmpty()) {
                    HashMap<String, String> stats = new HashMap<>();
                    String pkg = az.TySEDAtcyculdjjnPW();
                    stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 216), pkg);
                    String version = az.fYeWqSbsZoNdAWKyIZ();
                    stats.put(HexDecryptUtils.decrypt(new byte[]{}, 110), version);
                    String firstValue = tempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 158));
                    stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 78), firstValue);
                    String secondValue = tempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 43));
                    stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 27), secondValue);
                    String thirdValue = tempData.get(HexDecryptUtils.decrypt(new byte[]{}, 75));
                    stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 126), thirdValue);
                    String fourthValue = tempData.get(HexDecryptUtils.decrypt(new byte[]{}, 126));
                    stats.put(HexDecryptUtils.decrypt(new byte[]{}, 42), fourthValue);
                    String fifthValue = tempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 177));
                    stats.put(HexDecryptUtils.decrypt(new byte[]{}, 203), fifthValue);
                    // Unlike the show event, click events carry the channel number, here the
                    // string "11".
                    String channelId = String.valueOf(11);
                    stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 84), channelId);
                    String payloadExtras = tempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 93));
                    // Same JSON merge, overwrite and log-on-failure rule as the show event in
                    // showAd.
                    if (payloadExtras != null && payloadExtras.length() > 0) {
                        try {
                            stats.putAll(SdkConfig.parseJsonMap(payloadExtras));
                        } catch (Exception e) {
                            String errLog = Base64DecryptUtils.decrypt(new byte[]{}, 230) + e.toString();
                            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 163), errLog);
                        }
                    }
                    TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(), HexDecryptUtils.decrypt(new byte[]{}, 216), stats);
                }
            }
        });
        return true;
    }

    /**
     * Mirrors bindOrderDialog for channel 10 and the dialog's right button, with count 10 and its
     * own keys for params and stats. The same false return, dismiss-on-result listener and
     * extras-override order apply.
     */
    public final boolean bindAlternateDialog(final MessageDialog messageDialog, final ProfileConfig profileConfig) {
        final AdPlatform orderPlatform = PaySdkManager.getInstance2().findChannel(10);
        if (orderPlatform == null || !orderPlatform.isReady()) {
            return false;
        }
        orderPlatform.setListener(new ResultListener() {
            @Override
            public void onResult(ProfileConfig cfg) {
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
            }
        });
        final ProfileConfig alternateConfig = new ProfileConfig(ProfileConfig.toMap(profileConfig));
        alternateConfig.setLevel(2);
        alternateConfig.setCount(10);
        messageDialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> params = new HashMap<>();
                Integer indexVal = alternateConfig.getIndex();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 127), indexVal);
                Integer slotVal = alternateConfig.getSlot();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 230), slotVal);
                // The token again comes from the caller's profileConfig, not alternateConfig.
                String opToken = profileConfig.getToken();
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 110), opToken);
                Integer countVal = alternateConfig.getCount();
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 205), countVal);
                String aliasVal = alternateConfig.getAlias();
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 137), aliasVal);
                String descVal = alternateConfig.getDescription();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 68), descVal);
                Map<String, String> extras = alternateConfig.getExtras();
                if (extras != null && !extras.isEmpty()) {
                    for (String key : extras.keySet()) {
                        params.put(key, extras.get(key));
                    }
                }
                OrderPayManager.getInstance().orderPay(params);
                Map<String, String> tempData = OrderPayManager.getInstance().getOrderTempInfo();
                if (tempData != null && !tempData.isEmpty()) {
                    HashMap<String, String> stats = new HashMap<>();
                    String pkg = az.TySEDAtcyculdjjnPW();
                    stats.put(HexDecryptUtils.decrypt(new byte[]{}, 162), pkg);
                    String version = az.fYeWqSbsZoNdAWKyIZ();
                    stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 32), version);
                    String firstValue = tempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 29));
                    stats.put(HexDecryptUtils.decrypt(new byte[]{}, 160), firstValue);
                    String secondValue = tempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 76));
                    stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 168), secondValue);
                    String thirdValue = tempData.get(HexDecryptUtils.decrypt(new byte[]{}, 121));
                    stats.put(HexDecryptUtils.decrypt(new byte[]{}, 21), thirdValue);
                    String fourthValue = tempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 200));
                    stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 34), fourthValue);
                    String fifthValue = tempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 79));
                    stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 104), fifthValue);
                    // The channel number "10" tags this click event, so the two buttons' events
                    // can be told apart.
                    String channelId = String.valueOf(10);
                    stats.put(HexDecryptUtils.decrypt(new byte[]{}, 192), channelId);
                    String payloadExtras = tempData.get(HexDecryptUtils.decrypt(new byte[]{}, 112));
                    if (payloadExtras != null && payloadExtras.length() > 0) {
                        try {
                            stats.putAll(SdkConfig.parseJsonMap(payloadExtras));
                        } catch (Exception e) {
                            String errLog = HexDecryptUtils.decrypt(new byte[]{}, 244) + e.toString();
                            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 115), errLog);
                        }
                    }
                    TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 195), stats);
                }
            }
        });
        return true;
    }

    /**
     * Builds the popup from the shared SdkManager context, using profileConfig's slot and token,
     * and attaches the close handler. The pay buttons are left for the bind methods.
     * setCancelable(false) stops the back key and outside taps from dismissing it, so the close
     * control and the channel listeners are the ways it goes away.
     */
    public final MessageDialog createDialog(final ProfileConfig profileConfig) {
        final MessageDialog dialog = new MessageDialog(SdkManager.getInstance3().getContext(), profileConfig.getSlot(), profileConfig.getToken());
        dialog.setCancelable(false);
        dialog.setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 14));
        // With no window there is nothing to search for views, so null is returned before any
        // close handler or progress is set.
        if (dialog.getWindow() == null) {
            return null;
        }
        Window window = dialog.getWindow();
        Resources res = SdkManager.getInstance3().getContext().getResources();
        String pkg = az.hDYwCXmDxPUj();
        // The close control is found by resource name and type in the package given by
        // az.hDYwCXmDxPUj rather than by a fixed id. getIdentifier returns 0 when no such resource
        // exists.
        int closeBtnId = res.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 16), HexDecryptUtils.decrypt(new byte[]{}, 164), pkg);
        ImageButton closeButton = (ImageButton) window.findViewById(closeBtnId);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Close order: track, then report status 2 through onAdResult, then dismiss.
                    // The event is skipped when temp info is null or empty, but the status is
                    // still reported and the dialog still closes.
                    Map<String, String> tempData = OrderPayManager.getInstance().getOrderTempInfo();
                    if (tempData != null && !tempData.isEmpty()) {
                        HashMap<String, String> stats = new HashMap<>();
                        String pkg = az.TySEDAtcyculdjjnPW();
                        stats.put(HexDecryptUtils.decrypt(new byte[]{}, 71), pkg);
                        String version = az.fYeWqSbsZoNdAWKyIZ();
                        stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 227), version);
                        String firstValue = tempData.get(HexDecryptUtils.decrypt(new byte[]{}, 117));
                        stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 231), firstValue);
                        String secondValue = tempData.get(HexDecryptUtils.decrypt(new byte[]{}, 246));
                        stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 161), secondValue);
                        String thirdValue = tempData.get(HexDecryptUtils.decrypt(new byte[]{}, 82));
                        stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 205), thirdValue);
                        String fourthValue = tempData.get(HexDecryptUtils.decrypt(new byte[]{}, 149));
                        stats.put(HexDecryptUtils.decrypt(new byte[]{}, 2), fourthValue);
                        String fifthValue = tempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 242));
                        stats.put(HexDecryptUtils.decrypt(new byte[]{}, 160), fifthValue);
                        // The close event carries a sixth temp value that the button events do not
                        // copy.
                        String sixthValue = tempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 108));
                        stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 14), sixthValue);
                        String payloadExtras = tempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 172));
                        if (payloadExtras != null && payloadExtras.length() > 0) {
                            try {
                                stats.putAll(SdkConfig.parseJsonMap(payloadExtras));
                            } catch (Exception e) {
                                String errLog = Base64DecryptUtils.decrypt(new byte[]{}, 216) + e.toString();
                                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 96), errLog);
                            }
                        }
                        // The event name differs from those of the show and click events, so
                        // closes are counted separately.
                        TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 244), stats);
                    }
                    profileConfig.setStatus(2);
                    OrderPopupAd.this.onAdResult(profileConfig);
                    dialog.dismiss();
                }
            });
        } else {
            // No ImageButton close control; fall back to an ImageView
            Window fallbackWindow = dialog.getWindow();
            // The fallback repeats the lookup with a different name and type and casts the result
            // to ImageView. If that also finds nothing, the dialog gets no close handler.
            Resources fallbackRes = SdkManager.getInstance3().getContext().getResources();
            String fallbackPkg = az.hDYwCXmDxPUj();
            ImageView fallbackCloseView = (ImageView) fallbackWindow.findViewById(fallbackRes.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 252), fallbackPkg));
            // This debug message is logged on every fallback lookup, whether or not the view is
            // then found.
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 252), Base64DecryptUtils.decrypt(new byte[]{}, 16));
            if (fallbackCloseView != null) {
                fallbackCloseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same tracking, status 2 report and dismiss as the ImageButton handler,
                        // with its own keys plus a debug log on each click.
                        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 28), Base64DecryptUtils.decrypt(new byte[]{}, 15));
                        Map<String, String> fallbackTempData = OrderPayManager.getInstance().getOrderTempInfo();
                        if (fallbackTempData != null && !fallbackTempData.isEmpty()) {
                            HashMap<String, String> stats = new HashMap<>();
                            String pkg = az.TySEDAtcyculdjjnPW();
                            stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 2), pkg);
                            String version = az.fYeWqSbsZoNdAWKyIZ();
                            stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 50), version);
                            String firstValue = fallbackTempData.get(HexDecryptUtils.decrypt(new byte[]{}, 97));
                            stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 54), firstValue);
                            String secondValue = fallbackTempData.get(HexDecryptUtils.decrypt(new byte[]{}, 46));
                            stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 73), secondValue);
                            String thirdValue = fallbackTempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 4));
                            stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 38), thirdValue);
                            String fourthValue = fallbackTempData.get(HexDecryptUtils.decrypt(new byte[]{}, 180));
                            stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 5), fourthValue);
                            String fifthValue = fallbackTempData.get(Base64DecryptUtils.decrypt(new byte[]{}, 3));
                            stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 182), fifthValue);
                            String sixthValue = fallbackTempData.get(HexDecryptUtils.decrypt(new byte[]{}, 32));
                            stats.put(Base64DecryptUtils.decrypt(new byte[]{}, 105), sixthValue);
                            // Extra payload merging follows the same rule: parsed keys overwrite
                            // fixed ones, and a parse error is logged while the event is still
                            // sent.
                            String extraPayload = fallbackTempData.get(HexDecryptUtils.decrypt(new byte[]{}, 3));
                            if (extraPayload != null && extraPayload.length() > 0) {
                                try {
                                    stats.putAll(SdkConfig.parseJsonMap(extraPayload));
                                } catch (Exception e) {
                                    String errLog = HexDecryptUtils.decrypt(new byte[]{}, 195) + e.toString();
                                    LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 236), errLog);
                                }
                            }
                            TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 46), stats);
                        }
                        profileConfig.setStatus(2);
                        OrderPopupAd.this.onAdResult(profileConfig);
                        dialog.dismiss();
                    }
                });
            }
        }
        // Progress is taken from profileConfig's ratio, and only on the non-null path, after the
        // close handler has been wired.
        dialog.setProgress(profileConfig.getRatio());
        return dialog;
    }
}
