/*
 * Builds a configuration model from JSON text that comes either from an app asset or from the text
 * of an element inside an XML file in the app's files directory. The model holds groups of keyed
 * params, items flattened into string maps, and rules made of names and indexes. load tries the
 * asset text first and keeps it if its enabled flag is set; otherwise it tries the XML text and
 * falls back to the asset result. parse hands back a config only when parseRoot finds non-empty
 * groups, items and rules arrays, and rawJson then keeps the source text. findParam looks a param
 * up by group name and key, matching both without regard to case.
 */
package app.config.remote;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.store.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RemoteConfig {

    /**
     * One key/value entry of a group; alias holds the owning group's name, copied in by
     * ConfigGroup.parseParams before parse runs.
     */
    public static class ConfigParam {
        public String alias;
        public String hint;
        public int    order;
        public String key;
        public String value;

        public static String keyOf(final ConfigParam param) {
            return param.key;
        }

        public static String setAlias(final ConfigParam param, final String alias) {
            param.alias = alias;
            return alias;
        }

        public String getHint() {
            return hint;
        }

        public String getValue() {
            return value;
        }

        public int getOrder() {
            return order;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Fills key, value, hint and order from optional fields, so a field missing from the
         * object leaves the JsonUtils default passed here ("" or -1); returns true for every
         * object, so the caller keeps every param it reads.
         */
        public boolean parse(final JSONObject obj) {
            key = JsonUtils.optString(obj,
                    Base64DecryptUtils.decrypt(new byte[]{}, 82),
                    "");
            value = JsonUtils.optString(obj,
                    HexDecryptUtils.decrypt(new byte[]{}, 33),
                    "");
            JsonUtils.optString(obj, HexDecryptUtils.decrypt(new byte[]{}, 54), "");
            hint = JsonUtils.optString(obj, HexDecryptUtils.decrypt(new byte[]{}, 152), "");
            JsonUtils.optInt(obj,
                    Base64DecryptUtils.decrypt(new byte[]{}, 42),
                    -1);
            order = JsonUtils.optInt(obj,
                    HexDecryptUtils.decrypt(new byte[]{}, 96),
                    -1);
            return true;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * A named group whose params are filled from a JSON array; params is final and only grows
     * through parseParams.
     */
    public static class ConfigGroup {

        public String name;
        public final ArrayList<ConfigParam> params = new ArrayList<>();

        public static String getName(final ConfigGroup obj) {
            return obj.name;
        }

        /**
         * Returns true only when the object holds the checked params key; a JSONException while
         * reading the array is printed and still yields true, leaving params as far as it got.
         */
        public boolean parse(final JSONObject obj) {
            name = JsonUtils.optString(obj, HexDecryptUtils.decrypt(new byte[]{}, 111), "");
            JsonUtils.optString(obj, HexDecryptUtils.decrypt(new byte[]{}, 172), "");
            JsonUtils.optString(obj, Base64DecryptUtils.decrypt(new byte[]{}, 106), "");
            if (obj.has(HexDecryptUtils.decrypt(new byte[]{}, 38))) {
                try {
                    parseParams(obj.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 117)));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        /**
         * name must already be set, since each param's alias is copied from it here; an element
         * that is not a JSON object is printed and skipped, and the loop goes on with the next
         * one.
         */
        public void parseParams(final JSONArray paramsArray) {
            for (int i = 0; i < paramsArray.length(); i++) {
                try {
                    final ConfigParam param = new ConfigParam();
                    ConfigParam.setAlias(param, name);
                    if (param.parse(paramsArray.getJSONObject(i))) {
                        params.add(param);
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Linear scan that returns the first param whose key equals the given key ignoring case,
         * or null when none matches or the list is empty.
         */
        public ConfigParam findParam(final String key) {
            if (params.size() > 0) {
                for (int i = 0; i < params.size(); i++) {
                    final ConfigParam param = params.get(i);
                    if (ConfigParam.keyOf(param).equalsIgnoreCase(key)) {
                        return param;
                    }
                }
            }
            return null;
        }
    }

    /**
     * One config entry; besides its typed fields, parse copies name, label, type, priority, joined
     * tags and every extra into values so callers can read all of them as strings from one map.
     */
    public static class ConfigItem {
        public final HashMap<String, String> values = new HashMap<>();
        public String   name;
        public String   label;
        public String   type;
        public int      priority;
        public String[] tags   = null;
        public HashMap<String, String> extras = null;

        /**
         * priority defaults to 100 when absent; tags stays null when the tag string is empty, so
         * the joined tag entry is then left out of values.
         */
        public boolean parse(final JSONObject obj) {
            name = JsonUtils.optString(obj, HexDecryptUtils.decrypt(new byte[]{}, 84), "");
            label = JsonUtils.optString(obj, HexDecryptUtils.decrypt(new byte[]{}, 60), "");
            type = JsonUtils.optString(obj,
                    Base64DecryptUtils.decrypt(new byte[]{}, 165),
                    "");
            priority = JsonUtils.optInt(obj,
                    Base64DecryptUtils.decrypt(new byte[]{}, 195),
                    100);
            final String tagStr = JsonUtils.optString(obj,
                    Base64DecryptUtils.decrypt(new byte[]{},
                    156), "");
            if (!TextUtils.isEmpty(tagStr)) {
                // String.split treats its argument as a regular expression, so the separator is
                // matched as a pattern.
                tags = tagStr.split(HexDecryptUtils.decrypt(new byte[]{}, 110));
            }
            values.put(Base64DecryptUtils.decrypt(new byte[]{}, 226), name);
            values.put(Base64DecryptUtils.decrypt(new byte[]{}, 157), label);
            values.put(Base64DecryptUtils.decrypt(new byte[]{},
                    166), type);
            values.put(Base64DecryptUtils.decrypt(new byte[]{}, 111), priority + "");
            if (tags != null) {
                // Rebuilds the tag string by adding the separator after each tag and then removing
                // the last character; with tags a and b and a one-character separator s this
                // yields a s b s, cut to a s b.
                String tagsStr = "";
                for (final String s : tags) {
                    tagsStr += s;
                    tagsStr += Base64DecryptUtils.decrypt(new byte[]{}, 54);
                }
                // drop the trailing separator
                tagsStr = tagsStr.substring(0, tagsStr.length() - 1);
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), tagsStr);
            }
            // extras is created before the nested object is read, so it is non-null, possibly
            // empty, whenever the checked key is present, even if reading then fails.
            if (obj.has(HexDecryptUtils.decrypt(new byte[]{}, 144))) {
                try {
                    extras = new HashMap<>();
                    final JSONObject tempObj = obj.getJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 56));
                    final JSONArray names = tempObj.names();
                    if (names != null) {
                        // Each extra goes into both extras and values, so an extra whose name
                        // matches a fixed entry such as the name or label replaces that entry in
                        // values.
                        for (int i1 = 0; i1 < names.length(); i1++) {
                            extras.put(names.getString(i1), tempObj.getString(names.getString(i1)));
                            values.put(names.getString(i1), tempObj.getString(names.getString(i1)));
                        }
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    /**
     * A rule as a list of names plus an optional list of integer indexes, both filled in the order
     * of their arrays.
     */
    public static class ConfigRule {

        public final ArrayList<Integer> indexes = new ArrayList<>();
        public final ArrayList<String> names = new ArrayList<>();

        /**
         * The names array is required: if it is missing the JSONException skips the rest, leaving
         * both lists empty; a bad element stops the loop part-way, keeping what was read so far;
         * either way the method returns true.
         */
        public boolean parse(final JSONObject obj) {
            JsonUtils.optString(obj, HexDecryptUtils.decrypt(new byte[]{}, 82), "");
            try {
                final JSONArray namesArray = obj.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{(byte) 57,
                        (byte) 74,
                        (byte) 51,
                        (byte) 53,
                        (byte) 105,
                        (byte) 103,
                        (byte) 61,
                        (byte) 61,
                        (byte) 10}, 135));
                for (int i = 0; i < namesArray.length(); i++) {
                    names.add(namesArray.getString(i));
                }
                if (obj.has(Base64DecryptUtils.decrypt(new byte[]{}, 194))) {
                    final JSONArray indexesArray = obj.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 31));
                    for (int i = 0; i < indexesArray.length(); i++) {
                        indexes.add(indexesArray.getInt(i));
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * Not static, unlike the other list types, so each instance is tied to an enclosing
     * RemoteConfig.
     */
    public class ConfigItemList extends ArrayList<ConfigItem> {
    }

    public static class ConfigGroupList extends ArrayList<ConfigGroup> {
    }

    public static class ConfigRuleList extends ArrayList<ConfigRule> {
    }

    /**
     * The three lists are final and are cleared and refilled by parseGroups, parseItems and
     * parseRules.
     */
    public final ConfigGroupList groups = new ConfigGroupList();
    public final ConfigItemList  items  = new ConfigItemList();
    public final ConfigRuleList  rules  = new ConfigRuleList();

    public String rawJson;
    /**
     * Stays false unless the root object carries the flag with the integer value 1.
     */
    public boolean enabled = false;

    //region load

    public RemoteConfig() {
        Base64DecryptUtils.decrypt(new byte[]{}, 174);
    }

    /**
     * Null or empty text returns null at once; rawJson is set only on success, so a returned
     * config always carries the text it was built from.
     */
    public static RemoteConfig parse(final String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        final RemoteConfig config = new RemoteConfig();
        if (config.parseRoot(jsonStr)) {
            config.rawJson = jsonStr;
            return config;
        }
        return null;
    }

    // prefers an enabled asset config, then the xml config, then any asset config
    public static RemoteConfig load(final Context context) {
        // The asset config is kept only when it parsed and is enabled; a disabled one is kept as
        // the fallback, so null comes back only when both sources fail.
        final RemoteConfig config = parse(readAssetJson(context));
        if (config != null && config.enabled) {
            return config;
        }
        final RemoteConfig xmlConfig = parse(readXmlConfig(context));
        return xmlConfig != null ? xmlConfig : config;
    }

    /**
     * Lists the root asset directory and compares names exactly before opening, so a missing asset
     * returns null instead of raising; an IOException is printed and also returns null.
     */
    public static String readAssetJson(final Context context) {
        final String jsonFilePath = HexDecryptUtils.decrypt(new byte[]{}, 193);
        String jsonStr = null;
        try {
            boolean found = false;
            final String[] assetList = context.getAssets().list("");
            if (assetList != null) {
                for (final String assetName : assetList) {
                    if (assetName.equals(jsonFilePath)) {
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                final InputStream inputStream = context.getAssets().open(jsonFilePath);
                // Sizes the buffer from available() and fills it with one read call, then decodes
                // the bytes as UTF-8.
                final int size = inputStream.available();
                final byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                jsonStr = new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * Reads an XML file from the app's files directory and returns the text content of the first
     * element with the given tag found anywhere under the root.
     */
    public static String readXmlConfig(final Context context) {
        final String path = context.getFilesDir().getAbsolutePath() + File.separator + HexDecryptUtils.decrypt(new byte[]{}, 84);
        File file = new File(path);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // keep external entities unresolved where the parser supports these features
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
        }
        // Any failure here, such as a missing file, a parse error or a node that is not an
        // element, is swallowed and falls through to return null.
        try {
            InputStream is = new FileInputStream(file);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(is);
            Element rootElement = doc.getDocumentElement();

            NodeList ele = rootElement.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 110));
            final Element item = (Element) ele.item(0);
            if (item != null) {
                // getTextContent joins the text of all descendants, so the JSON may be split
                // across nested nodes and still be read whole.
                final String jsonStr = item.getTextContent();
                return jsonStr;
            }
        } catch (Exception e) {

        }

        return null;
    }

    public String getRawJson() {
        return rawJson;
    }

    //endregion

    //---------------------------------------parse json obj/array---------------------------------------------------//

    //parse config json for all groups
    public final boolean parseRoot(final String jsonStr) {
        // The three section flags start false, so a missing groups, items or rules key makes the
        // whole parse fail.
        boolean parseOk = true, parseGroupsOk = false, parseItemsOk = false, parseRulesOk = false;
        JSONObject json;
        // A JSONException stops the remaining steps, keeping the flags and lists set so far; the
        // object is then reported as failed unless all three sections had already succeeded.
        try {
            json = new JSONObject(jsonStr);
            if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 98))) {
                parseGroupsOk = parseGroups(json.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 163)));
            }
            if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 234))) {
                parseItemsOk = parseItems(json.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 51)));
            }
            if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 149))) {
                parseRulesOk = parseRules(json.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 194)));
            }
            if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 46))) {
                // Only the integer 1 enables the config; any other number leaves enabled false,
                // and a value that is not a number throws into the catch below.
                enabled = json.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 105)) == 1;
            }
            if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 188))) {
                json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 213));
            }
            if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 39))) {
                json.getString(HexDecryptUtils.decrypt(new byte[]{}, 206));
            }
            if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 120))) {
                json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 250));
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        parseOk = parseOk && parseGroupsOk && parseItemsOk && parseRulesOk; //judge all is ok or not
        return parseOk;
    }


    /**
     * Clears the old rules first, so calling it again replaces rather than appends; elements that
     * are not objects are printed and skipped.
     */
    public final boolean parseRules(final JSONArray ruleArray) {
        rules.clear();
        boolean parseOk = false;
        for (int i = 0; i < ruleArray.length(); i++) {
            try {
                final ConfigRule rule = new ConfigRule();
                if (rule.parse(ruleArray.getJSONObject(i))) {
                    rules.add(rule);
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        // Success depends only on the array being non-empty: two elements that both fail still
        // return true with an empty rules list.
        parseOk = ruleArray.length() > 0;
        return parseOk;
    }

    //parse groups json array
    public final boolean parseGroups(final JSONArray groupArray) {
        groups.clear();
        boolean parseOk = false;
        for (int i = 0; i < groupArray.length(); i++) {
            try {
                final ConfigGroup group = new ConfigGroup();
                if (group.parse(groupArray.getJSONObject(i))) {
                    groups.add(group);
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        parseOk = groupArray.length() > 0;
        return parseOk;
    }

    //parse config items json array
    public final boolean parseItems(final JSONArray jsonArray) {
        items.clear();
        boolean parseOk = false;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                final ConfigItem group = new ConfigItem();
                if (group.parse(jsonArray.getJSONObject(i))) {
                    items.add(group);
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        parseOk = jsonArray.length() > 0;
        return parseOk;
    }

    /**
     * Null or empty arguments, or no groups, return null; the search stops at the first group
     * whose lowercased name matches, so if that group lacks the key the result is null even when a
     * later group with the same name has it.
     */
    public ConfigParam findParam(final String groupName, final String key) {
        if (groups.size() > 0 && !TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(key)) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i) != null) {
                    final String name = ConfigGroup.getName(groups.get(i));
                    if (name.toLowerCase().equals(groupName.toLowerCase())) {
                        return groups.get(i).findParam(key);
                    }
                }
            }
        }
        return null;
    }
}
