/*
 * Describes a profile entry by priority, enabled flag, name, path and label. It is made through
 * the nested Builder: chained setters fill the builder, build hands it to the constructor, and the
 * constructor copies each field through the builder's static getters. Priority defaults to -1 and
 * enabled to false in both classes. Builder has no label setter, so a label reaches a ProfileInfo
 * only through Builder's public field or through setLabel on the built object.
 */
package app.profile.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ProfileInfo {
    /**
     * The only constructor overwrites these initial values with the builder's, whose own defaults
     * are the same -1 and false.
     */
    public int priority = -1;
    public boolean enabled = false;

    public String name;
    public String path;
    public String label;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public String getPath() {
        return path;
    }

    /**
     * Prints each field after a label from a decrypt helper, with name, path and label in single
     * quotes and a closing brace at the end. A null name, path or label prints as null.
     */
    @Override
    public String toString() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 103) + priority +
                Base64DecryptUtils.decrypt(new byte[]{}, 75) + name + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 52) + enabled +
                Base64DecryptUtils.decrypt(new byte[]{}, 10) + path + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 201) +
                label + '\'' +
                '}';
    }

    /**
     * Collects values before a ProfileInfo is made. It can be reused, since build copies the
     * current state each time.
     */
    public static class Builder {
        public int priority = -1;
        public boolean enabled = false;

        public String name;
        public String path;
        public String label;

        /**
         * These static getters read the given builder's fields and are how the ProfileInfo
         * constructor copies them.
         */
        public static String getLabel(Builder builder) {
            return builder.label;
        }

        public static int getPriority(Builder builder) {
            return builder.priority;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static String getPath(Builder builder) {
            return builder.path;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        /**
         * Each setter returns this, so calls chain, for example new
         * Builder().setName(n).setPriority(2).build().
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Each call returns a new ProfileInfo. Changing the builder afterwards does not affect
         * objects already built.
         */
        public ProfileInfo build() {
            return new ProfileInfo(this);
        }
    }

    /**
     * A null builder throws NullPointerException in the first getter, before any field is set.
     */
    public ProfileInfo(Builder builder) {
        priority = Builder.getPriority(builder);
        name = Builder.getName(builder);
        enabled = Builder.isEnabled(builder);
        path = Builder.getPath(builder);
        label = Builder.getLabel(builder);
    }
}
