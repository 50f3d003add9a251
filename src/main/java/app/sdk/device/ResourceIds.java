/*
 * Looks up resource ids by name in the application's own package. Each getIdOf method decrypts a
 * fixed resource type and passes it to findResourceId, so all of them need AppHolder to be
 * initialized. getIntArrayField instead reads a public static int[] field, by reflection, from a
 * class whose name is built from the package name. A failed lookup gives a neutral value rather
 * than an exception: 0 from getIdentifier, or an empty array from the reflection path.
 */
package app.sdk.device;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;

public class ResourceIds {

    public static int getIdOfHexType70(String name) {
        String type = HexDecryptUtils.decrypt(new byte[]{}, 70);
        return findResourceId(type, name);
    }

    public static int getIdOfBase64Type188(String name) {
        String type = Base64DecryptUtils.decrypt(new byte[]{}, 188);
        return findResourceId(type, name);
    }

    public static int getIdOfBase64Type42(String name) {
        String type = Base64DecryptUtils.decrypt(new byte[]{}, 42);
        return findResourceId(type, name);
    }

    public static int getIdOfBase64Type46(String name) {
        String type = Base64DecryptUtils.decrypt(new byte[]{}, 46);
        return findResourceId(type, name);
    }

    public static int getIdOfHexType251(String name) {
        String type = HexDecryptUtils.decrypt(new byte[]{}, 251);
        return findResourceId(type, name);
    }

    public static int getIdOfHexType104(String name) {
        String type = HexDecryptUtils.decrypt(new byte[]{}, 104);
        return findResourceId(type, name);
    }

    public static int getIdOfBase64Type0(String name) {
        String type = Base64DecryptUtils.decrypt(new byte[]{}, 0);
        return findResourceId(type, name);
    }

    // Looks up a resource of the given type in the application's own package.
    public static int findResourceId(String type, String name) {
        Context context = AppHolder.getAppContext();
        Resources resources = context.getResources();
        String pkg = context.getPackageName();
        // Returns 0 when no resource of that name and type exists, so callers must check for 0
        // before using the id.
        return resources.getIdentifier(name, type, pkg);
    }

    public static int getIdOfBase64Type213(String name) {
        String type = Base64DecryptUtils.decrypt(new byte[]{}, 213);
        return findResourceId(type, name);
    }

    public static int[] getIntArrayField(Context context, String fieldName) {
        try {
            // If no class has this name, forName throws, and the catch returns the empty array.
            String className = context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 231);
            Class clz = Class.forName(className);
            // getFields lists only public fields, inherited ones included; the first field whose
            // name matches is used.
            Field[] fields = clz.getFields();
            for (Field field : fields) {
                String name = field.getName();
                if (TextUtils.equals(name, fieldName)) {
                    // get(null) works only on a static field, and the cast works only on an int[].
                    // Any other field throws, and the catch returns the empty array.
                    Object obj = field.get(null);
                    return (int[]) obj;
                }
            }
        } catch (Throwable ignore) {
        }
        return new int[0];
    }
}
