/*
 * Turns a URI string and/or a package name into an intent and starts it. launch builds and
 * restricts the intent, then launchIntent tries a package picked by IntentResolver before trying
 * the intent as given.
 */
package app.intent.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.device.DeviceInfoProvider.AppProvider;
import app.sdk.device.Logger;

import java.net.URISyntaxException;

public class ActivityLauncherImpl implements ActivityLauncher {

    @Override
    public boolean launch(Context context, String intentString, String packageName) {
        Intent intent = null;

        // An unparsable URI is logged and leaves intent null, so the package name alone can still
        // produce a launch.
        if (!TextUtils.isEmpty(intentString)) {
            try {
                intent = restrictParsedIntent(Intent.parseUri(intentString, 0));
            } catch (URISyntaxException e) {
                Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 145), e);
            }
        }

        // A package that is not installed leaves the parsed intent unchanged. If there is no
        // parsed intent either, launch returns false.
        if (!TextUtils.isEmpty(packageName)) {
            if (AppProvider.isAppInstalled(context, packageName)) {
                if (intent == null) {
                    intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                } else {
                    intent.setPackage(packageName);
                }
            }
        }

        if (intent != null) {
            // The context need not be an Activity, and starting an activity from any other context
            // requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return launchIntent(context, intent);
        }

        return false;
    }

    /**
     * Clearing the component and selector makes the target resolve through intent filters.
     * Clearing the grant flags stops the URI intent from passing URI read or write permissions to
     * its target.
     */
    private static Intent restrictParsedIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return intent;
    }

    public boolean launchIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 104));
            return false;
        }
        boolean launched = false;

        // With no package set, a copy is resolved to a package and tried first. The original stays
        // untouched as the fallback for a second attempt.
        boolean isPackageSet = !TextUtils.isEmpty(intent.getPackage());
        if (!isPackageSet) {
            Intent modifiedIntent = new Intent(intent);
            IntentResolver.resolvePackage(modifiedIntent, context);
            launched = startActivitySafely(modifiedIntent, context);
        }

        if (!launched) {
            launched = startActivitySafely(intent, context);
        }

        return launched;
    }

    /**
     * Any exception from startActivity, such as no matching activity, is turned into false.
     */
    public final boolean startActivitySafely(Intent intent, Context context) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
