package app.idcard.validation;

import android.content.Context;
import android.content.Intent;

import com.auth.AuthDialogActivity;

import app.ad.item.core.registry.service.AppService;

// The auth service of the registry: authorizing shows the auth screen.
public class AppServiceBinder implements AppService {

    @Override
    public void authorize(Context context) {
        Intent intent = new Intent(context, AuthDialogActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
