package ad.click.handler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

// Deeplink validator: opens an ad's deeplink in its own app once that app is installed, handles the link and,
// when the ad names a signing-certificate digest (SHA-256, hex), is signed with it.
public class BannerAdRenderer {
    public Context context;

    public BannerAdRenderer(Context context) {
        this.context = context.getApplicationContext();
    }

    // True when the deeplink was checked and started.
    public boolean isDeeplinkValid(String validationInfo, String packageName, String deeplink) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(deeplink)) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (!TextUtils.isEmpty(validationInfo) && !isSignedWith(info, validationInfo)) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            intent.setPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (pm.resolveActivity(intent, 0) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean isSignedWith(PackageInfo info, String digest) throws Exception {
        if (info.signatures == null) {
            return false;
        }
        for (Signature signature : info.signatures) {
            byte[] sha = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
            if (digest.equalsIgnoreCase(String.format("%064x", new BigInteger(1, sha)))) {
                return true;
            }
        }
        return false;
    }
}
