/*
 * Loads an XML configuration from app-private storage, falling back to the app's assets under the
 * same name, and turns it into two results. Top-level elements with text become entries in the
 * values map, and each item element becomes a ConfigItem appended to items. readFile supplies the
 * raw text, parse walks it once with an XmlPullParser and keeps the text in xmlContent, and
 * getCount, getXmlContent and findItemById only read what parse filled in. Calling parse again
 * adds more items and overwrites values that have the same key.
 */
package app.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class BannerAdRenderer {
    /**
     * Keyed by element name with trimmed text; a repeated name keeps only its last value, because
     * HashMap.put replaces it.
     */
    public HashMap<String, String> values = new HashMap<String, String>();
    public List<ConfigItem> items = new ArrayList<ConfigItem>();
    public String xmlContent = null;
    
    /**
     * Returns the whole file as a String decoded with the platform default charset, or null when
     * neither source can be opened or read.
     */
    public final String readFile(Context context, String path) {
        try {
            // openFileInput throws FileNotFoundException, an IOException, when the private file is
            // absent, which sends control to the asset fallback.
            FileInputStream is = context.openFileInput(path);
            // The buffer is sized by available() and filled by a single read call.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer);
        }
        catch (IOException e) {
            // try load from asset instead
            InputStream is;
            try {
                is = context.getAssets().open(path);
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                return new String(buffer);
            }
            catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }
    
    public int getCount() {
        return items.size();
    }
    
    /**
     * Errors do not propagate: any exception, including a NumberFormatException from a numeric
     * field, is logged and stops parsing, but items and values already stored are kept.
     */
    public void parse(Context context, String filename) {
        XmlPullParser parser;
        int eventType;
        
        String currentTag = null;
        ConfigItem item = null;
        
        try {
            parser = Xml.newPullParser();
            String xmlConfig = readFile(context, filename);
            // A missing file leaves xmlContent and both collections unchanged.
            if(xmlConfig == null)
                return;
            xmlContent = xmlConfig;
            parser.setInput(new StringReader(xmlConfig));
            
            eventType = parser.getEventType();
            
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    currentTag = parser.getName();
                    // The parser is advanced here, so the branches below see the event after the
                    // start tag, usually its text.
                    eventType = parser.next();
                    
                    if(HexDecryptUtils.decrypt(new byte[] {}, 1).equals(currentTag)) {
                        // This element name is only a container: its children are handled by the
                        // following passes of the outer loop.
                        continue;
                    }
                    else if(HexDecryptUtils.decrypt(new byte[] {}, 221).equals(currentTag)) {
                        // Each item element starts with no item; one is created only when a child
                        // element has text, so an item with no fields is not added.
                        item = null;
                        // read the fields of one item up to its closing tag
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            if (eventType == XmlPullParser.START_TAG) {
                                currentTag = parser.getName();
                                eventType = parser.next();
                                // A child start tag immediately followed by another start tag has
                                // no text here, and the advance below then steps past that second
                                // start tag.
                                if(eventType == XmlPullParser.TEXT) {
                                    String value = parser.getText();
                                    if (value != null) {
                                        value = value.trim();
                                        if (item == null) {
                                            item = new ConfigItem();
                                        }
                                        if (HexDecryptUtils.decrypt(new byte[] {}, 57).equals(currentTag)) {
                                            // Text is trimmed first, so "  42 " gives 42, while
                                            // empty text makes parseInt throw and ends the whole
                                            // parse.
                                            item.setItemId(Integer.parseInt(value));
                                        }
                                        else if (HexDecryptUtils.decrypt(new byte[] {}, 143).equals(currentTag)) {
                                            item.setSortOrder(Integer.parseInt(value));
                                        }
                                        else if (Base64DecryptUtils.decrypt(new byte[] {}, 18).equals(currentTag)) {
                                            item.setTitle(value);
                                        }
                                        else if (HexDecryptUtils.decrypt(new byte[] {}, 27).equals(currentTag)) {
                                            item.setSummary(value);
                                        }
                                        else if (HexDecryptUtils.decrypt(new byte[] {}, 204).equals(currentTag)) {
                                            item.setRatio(Float.parseFloat(value));
                                        }
                                    }
                                }
                            }
                            else if (eventType == XmlPullParser.END_TAG) {
                                // Only the end tag with this decrypted name closes the item; the
                                // end tags of its fields fall through and the loop keeps reading.
                                if(Base64DecryptUtils.decrypt(new byte[] {}, 210).equals(parser.getName())) {
                                    if (item != null) {
                                        items.add(item);
                                    }
                                    break;
                                }
                            }
                            eventType = parser.next();
                        }
                        // After the break, eventType is the item's END_TAG, which the outer else
                        // branch steps past.
                        continue;
                    }

                    // Leaves eventType on TEXT, so the next outer pass takes the else branch and
                    // advances.
                    if(eventType == XmlPullParser.TEXT) {
                        String value = parser.getText();
                        if (value != null) {
                            value = value.trim();
                            values.put(currentTag, value);
                        }
                    }
                } 
                else {
                    eventType = parser.next();
                }
            }
        } 
        catch (Exception e) {
            Log.e(HexDecryptUtils.decrypt(new byte[] {}, 12), e.toString());
        }
    }

    public String getXmlContent() {
        return xmlContent;
    }
    
    
    /**
     * Linear scan in insertion order: the first item with a matching id wins, and null is returned
     * when none match. Items without an id tag keep itemId 0, so a lookup of 0 can match them.
     */
    public ConfigItem findItemById(int itemId) {
        for (ConfigItem item : items) {
            if (item != null && item.getItemId() == itemId) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * One parsed item element; fields missing from the XML keep their defaults of empty strings, 0
     * and 0.0f. ratio has no getter and is read through the public field.
     */
    public static class ConfigItem {
        public int sortOrder;
        public String title = "";
        public String summary = "";
        public float ratio = 0.0f;
        public int itemId;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public String getTitle() {
            return title;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public int getItemId() {
            return itemId;
        }

        public String getSummary() {
            return summary;
        }
        
        /**
         * Builds a single-line text of all five fields, joined by decrypted separator strings.
         */
        public String describe() {
            return HexDecryptUtils.decrypt(new byte[] {}, 178) + itemId + 
                    Base64DecryptUtils.decrypt(new byte[] {}, 140) + sortOrder +
                    Base64DecryptUtils.decrypt(new byte[] {}, 50) + title + 
                    Base64DecryptUtils.decrypt(new byte[] {}, 121) + summary +
                    Base64DecryptUtils.decrypt(new byte[] {}, 52) + ratio +
                    HexDecryptUtils.decrypt(new byte[] {}, 59);
        }
    }
}
