/*
 * Holds a flat set of numeric and text settings and converts them to and from a string map. The
 * map constructor routes each recognised key to its setter, parsing numbers where needed, and puts
 * keys it does not recognise into extras. toMap writes the fields back under keys from decrypt
 * helpers, then copies extras over them. setStatus also rewrites statusText for codes -1 to -3, so
 * the two fields depend on each other. applyCounters overwrites count and retryLimit from an
 * AdPlatform.
 */
package app.ui.dialog;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.gcm.ads.AdPlatform;

import java.util.HashMap;
import java.util.Map;

public class ProfileConfig {
    /**
     * These are the values a config keeps when its map lacks a key. status starts at -4 with an
     * empty statusText, since -4 is not one of the codes setStatus maps to text.
     */
    public int count = 0;
    public int level = 1;
    public int index = -1;
    public int slot = 0;
    public int weight = 0;
    public int status = -4;
    public int retryLimit = -1;

    public float ratio = 0.00f;
    public float scale = 1.00f;

    /**
     * String fields start empty rather than null. setHost, setToken, setAlias and setDescription
     * store null as given, while the address, statusText and nickname setters turn null into an
     * empty string.
     */
    public String host = "";
    public String token = "";
    public String alias = "";
    public String nickname = "";
    public String statusText = "";
    public String address = "";
    public String description = "";
    /**
     * Holds map entries whose keys match none of the known fields. toMap writes them back after
     * the known keys.
     */
    public HashMap<String, String> extras = new HashMap<>();

    public ProfileConfig() {
    }

    /**
     * An entry is applied only when both its key and value are non-null. Numbers go through
     * Integer.parseInt or Float.parseFloat, so a value such as "abc" for a numeric key throws
     * NumberFormatException and leaves construction unfinished. A null map throws
     * NullPointerException. HashMap order is unspecified, so when a status entry and a status-text
     * entry both appear, whichever setter runs last decides statusText.
     */
    public ProfileConfig(HashMap<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key != null && value != null) {
                // The keys are only known at run time, so they are matched by hash code first
                int field;
                // The hash code narrows the key to one candidate and equals confirms it, so a
                // different key that shares a hash code gets -1.
                switch (key.hashCode()) {
                    case -1349088399:
                        field = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 160)) ? 0 : -1;
                        break;
                    case -1067372129:
                        field = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 96)) ? 1 : -1;
                        break;
                    case -934964668:
                        field = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 128)) ? 2 : -1;
                        break;
                    case -859355419:
                        field = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 133)) ? 3 : -1;
                        break;
                    case -787923275:
                        field = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 212)) ? 4 : -1;
                        break;
                    case -787902631:
                        field = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 112)) ? 5 : -1;
                        break;
                    case -787406846:
                        field = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 113)) ? 6 : -1;
                        break;
                    case -619304987:
                        field = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 234)) ? 7 : -1;
                        break;
                    case -516318940:
                        field = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 77)) ? 8 : -1;
                        break;
                    case -266011147:
                        field = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 23)) ? 9 : -1;
                        break;
                    case 106442723:
                        field = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 6)) ? 10 : -1;
                        break;
                    case 273184065:
                        field = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 70)) ? 11 : -1;
                        break;
                    case 722137681:
                        field = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 189)) ? 12 : -1;
                        break;
                    case 1356282241:
                        field = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 144)) ? 13 : -1;
                        break;
                    case 1359712126:
                        field = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 64)) ? 14 : -1;
                        break;
                    default:
                        field = -1;
                        break;
                }
                // Field number -1, from an unknown hash or a failed equals, reaches the default
                // and is stored in extras unchanged.
                switch (field) {
                    case 0:
                        this.setDescription(value);
                        break;
                    case 1:
                        this.setNickname(value);
                        break;
                    case 2:
                        this.setStatusText(value);
                        break;
                    case 3:
                        // For codes -1 to -3 this also replaces statusText, overriding any
                        // status-text entry applied earlier in the loop.
                        this.setStatus(Integer.parseInt(value));
                        break;
                    case 4:
                        this.setHost(value);
                        break;
                    case 5:
                        this.setToken(value);
                        break;
                    case 6:
                        this.setCount(Integer.parseInt(value));
                        break;
                    case 7:
                        this.setWeight(Integer.parseInt(value));
                        break;
                    case 8:
                        this.setRatio(Float.parseFloat(value));
                        break;
                    case 9:
                        this.setAlias(value);
                        break;
                    case 10:
                        this.setIndex(Integer.parseInt(value));
                        break;
                    case 11:
                        this.setScale(Float.parseFloat(value));
                        break;
                    case 12:
                        this.setAddress(value);
                        break;
                    case 13:
                        this.setSlot(Integer.parseInt(value));
                        break;
                    case 14:
                        this.setLevel(Integer.parseInt(value));
                        break;
                    default:
                        putExtra(key, value);
                        break;
                }
            }
        }
    }

    /**
     * Builds a new map with one entry per known field, numbers rendered by String.valueOf, so a
     * level of 1 becomes "1" and a ratio of 0.5f becomes "0.5". token, nickname, address, alias
     * and description are put as they are, so null there becomes a null value. host and statusText
     * pass through String.valueOf, so null becomes the text "null". The map is an anonymous
     * HashMap subclass filled in its instance initializer.
     */
    public static HashMap<String, String> toMap(ProfileConfig config) {
        HashMap<String, String> map = new HashMap<String, String>() {{
            put(HexDecryptUtils.decrypt(new byte[]{}, 23), String.valueOf(config.getLevel()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 136), String.valueOf(config.getCount()));
            put(HexDecryptUtils.decrypt(new byte[]{}, 91), String.valueOf(config.getRetryLimit()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 86), String.valueOf(config.getIndex()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 118), String.valueOf(config.getSlot()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 105), String.valueOf(config.getHost()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 188), config.getToken());
            put(HexDecryptUtils.decrypt(new byte[]{}, 123), String.valueOf(config.getStatus()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 217), config.getNickname());
            put(Base64DecryptUtils.decrypt(new byte[]{}, 201), String.valueOf(config.getStatusText()));
            put(HexDecryptUtils.decrypt(new byte[]{}, 145), config.getAddress());
            put(HexDecryptUtils.decrypt(new byte[]{}, 98), String.valueOf(config.getWeight()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 254), String.valueOf(config.getRatio()));
            put(HexDecryptUtils.decrypt(new byte[]{}, 39), String.valueOf(config.getScale()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 54), config.getAlias());
            put(Base64DecryptUtils.decrypt(new byte[]{}, 175), config.getDescription());
        }};
        // Extras are added after the known fields, so an extra with the same key replaces that
        // field's value. Entries with a null or empty key or a null value are skipped.
        HashMap<String, String> passthrough = config.getExtras();
        for (Map.Entry<String, String> entry : passthrough.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key != null && !key.equals("") && value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the live map, not a copy. Changes made through it show in this config and in later
     * toMap output.
     */
    public HashMap<String, String> getExtras() {
        return extras;
    }

    /**
     * Stores the code and, for -1, -2 and -3, replaces statusText with a fixed string. Any other
     * code keeps the old text, so setStatus(0) after setStatus(-2) still shows the -2 text.
     */
    public void setStatus(int status) {
        this.status = status;
        switch (status) {
            case -1:
                this.statusText = Base64DecryptUtils.decrypt(new byte[]{}, 133);
                return;
            case -2:
                this.statusText = HexDecryptUtils.decrypt(new byte[]{}, 166);
                return;
            case -3:
                this.statusText = HexDecryptUtils.decrypt(new byte[]{}, 145);
                return;
            default:
        }
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public int getStatus() {
        return status;
    }

    public void setAddress(String address) {
        // null is turned into an empty string, so getAddress never returns null after this call.
        this.address = address != null ? address : "";
    }

    public int getIndex() {
        return index;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public String getAddress() {
        return address;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getToken() {
        return token;
    }

    public void setStatusText(String statusText) {
        // null becomes an empty string. A later setStatus with -1 to -3 overwrites this text.
        this.statusText = statusText != null ? statusText : "";
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public float getRatio() {
        return ratio;
    }

    /**
     * A repeated key replaces the earlier value. Null keys and values are stored here, though
     * toMap leaves them out.
     */
    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public String getDescription() {
        return description;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Replaces count with the platform's priority and retryLimit with its ad type, discarding any
     * count taken from the map. A null platform throws NullPointerException before either field
     * changes.
     */
    public void applyCounters(AdPlatform adPlatform) {
        this.count = adPlatform.getPriority();
        this.retryLimit = adPlatform.getAdType();
    }

    public String getStatusText() {
        return statusText;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }

    public void setNickname(String nickname) {
        // null becomes an empty string, matching the field's initial value.
        this.nickname = nickname != null ? nickname : "";
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
