// Stand-in for the vendor ad SDK's file provider (FileProvider): content uri of a downloaded file.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider extends android.content.ContentProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "application/vnd.android.package-archive";
    }

    @Override
    public Uri insert(Uri uri, android.content.ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] a) {
        return 0;
    }

    @Override
    public int update(Uri uri, android.content.ContentValues v, String s, String[] a) {
        return 0;
    }
}
