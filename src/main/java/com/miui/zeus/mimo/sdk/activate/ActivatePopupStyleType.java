package com.miui.zeus.mimo.sdk.activate;

import android.text.TextUtils;

import app.ad.download.popup.CardAdPopup;
import app.ad.download.popup.DialogAdPopup;
import app.ad.download.popup.PopupController;

// The "open app" popup styles: A is a dialog, B a card over the screen.
public enum ActivatePopupStyleType {
    POPUP_A,
    POPUP_B;

    public static ActivatePopupStyleType typeOf(String popStyle) {
        if (!TextUtils.isEmpty(popStyle) && popStyle.trim().equalsIgnoreCase("B")) {
            return POPUP_B;
        }
        return POPUP_A;
    }

    public PopupController create() {
        return this == POPUP_B ? new CardAdPopup() : new DialogAdPopup();
    }
}
