/*
 * Holds seven pieces of profile text as public string fields, each with a plain getter and setter
 * that store the value as given, with no checks. Fields start as null, and a setter can put null
 * back. toString joins every field into one string for display or logging.
 */
package app.profile.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ProfileDetails {
    /**
     * The fields are public, so callers can read or write them directly without the accessors. Any
     * field left unset stays null.
     */
    public String header;
    public String footer;
    public String title;
    public String subtitle;
    public String summary;
    public String body;
    public String note;

    public String getFooter() {
        return footer;
    }

    public String getNote() {
        return note;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public String getSummary() {
        return summary;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getHeader() {
        return header;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Each field is written after a label from a decrypt helper and wrapped in single quotes, and
     * a closing brace ends the string. A null field prints as the text null.
     */
    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 14) + title + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 56) + body + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 137) + note + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 18) + subtitle + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 182) + summary + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 172) + header + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 174) + footer + '\'' +
                '}';
    }
}
