package app.asset.store;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the text of every asset whose name starts with a prefix ("dir/prefix" or "prefix").
 */
public final class AssetLoader {

    public static List<String> loadEntries(Context context, String prefix) {
        List<String> entries = new ArrayList<String>();
        if (context == null || TextUtils.isEmpty(prefix)) {
            return entries;
        }
        String dir = "";
        String name = prefix;
        int slash = prefix.lastIndexOf('/');
        if (slash >= 0) {
            dir = prefix.substring(0, slash);
            name = prefix.substring(slash + 1);
        }
        try {
            String[] files = context.getAssets().list(dir);
            if (files == null) {
                return entries;
            }
            Arrays.sort(files);
            for (String file : files) {
                if (file.startsWith(name)) {
                    String text = AssetUtils.readAssetText(dir.length() > 0 ? dir + "/" + file : file, context);
                    if (!TextUtils.isEmpty(text)) {
                        entries.add(text);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entries;
    }
}
