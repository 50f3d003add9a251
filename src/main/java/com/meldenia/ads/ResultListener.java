package com.meldenia.ads;

import app.ui.dialog.ProfileConfig;

public interface ResultListener {
    void onResult(ProfileConfig order);
}
