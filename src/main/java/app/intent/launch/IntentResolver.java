/*
 * Picks one package to handle an intent when several activities match it. findBestActivity ranks
 * the matches, and resolvePackage pins the intent to the winner. matchesAuthority compares the
 * intent's data host with the filter of a match.
 */
package app.intent.launch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class IntentResolver {

    public static void resolvePackage(Intent intent, Context context) {
        // Intents without a scheme, or with no matching activity, are left unchanged.
        if (intent == null || intent.getScheme() == null) {
            return;
        }
        ResolveInfo resolveInfo = findBestActivity(intent, context);
        if (resolveInfo == null) {
            return;
        }
        intent.setPackage(resolveInfo.activityInfo.packageName);
    }

    /**
     * Reads resolveInfo.filter, which is filled in only because findBestActivity queries with
     * GET_RESOLVED_FILTER. After the filter's own authority check, the loop compares host names
     * only, and they must be equal.
     */
    public static boolean matchesAuthority(Intent intent, ResolveInfo resolveInfo) {
        Uri data = intent.getData();
        if (data == null) {
            return false;
        }
        if (!resolveInfo.filter.hasDataAuthority(data)) {
            return false;
        }
        Iterator<IntentFilter.AuthorityEntry> authorityIterator = resolveInfo.filter.authoritiesIterator();
        if (authorityIterator != null) {
            while (authorityIterator.hasNext()) {
                IntentFilter.AuthorityEntry authorityEntry = authorityIterator.next();
                if (TextUtils.equals(authorityEntry.getHost(), data.getHost())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static ResolveInfo findBestActivity(Intent intent, Context context) {
        PackageManager pm = context.getPackageManager();
        // An empty list falls through every branch to the final null.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (list == null) {
            return null;
        } else if (list.size() == 1) {
            return list.get(0);
        } else if (list.size() > 1) {
            // Sorting by display name makes the choice below independent of the order the package
            // manager returns.
            Collections.sort(list, new ResolveInfo.DisplayNameComparator(pm));
            ResolveInfo fallbackInfo = null;
            ResolveInfo preferredInfo = null;
            // Two fixed package names are looked for. If one appears more than once, the last
            // entry in sorted order is kept.
            for (ResolveInfo resolveInfo : list) {
                if (TextUtils.equals(resolveInfo.activityInfo.packageName, Base64DecryptUtils.decrypt(new byte[]{}, 21))) {
                    fallbackInfo = resolveInfo;
                } else if (TextUtils.equals(resolveInfo.activityInfo.packageName, Base64DecryptUtils.decrypt(new byte[]{}, 63))) {
                    preferredInfo = resolveInfo;
                }
            }
            // Order of choice: the preferred package, then the first match whose filter host
            // equals the data host, then the fallback package, then the first entry by display
            // name.
            if (preferredInfo != null) {
                return preferredInfo;
            }
            ResolveInfo matchesAuthority = null;
            for (ResolveInfo resolveInfo : list) {
                if (matchesAuthority(intent, resolveInfo)) {
                    matchesAuthority = resolveInfo;
                    break;
                }
            }
            if (matchesAuthority != null) {
                return matchesAuthority;
            }
            if (fallbackInfo != null) {
                return fallbackInfo;
            }
            return list.get(0);
        }
        return null;
    }
}
