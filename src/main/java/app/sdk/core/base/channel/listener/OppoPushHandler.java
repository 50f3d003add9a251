package app.sdk.core.base.channel.listener;

import android.content.Context;

// A push channel's start hook.
public interface OppoPushHandler {
    void init(Context context);
}
