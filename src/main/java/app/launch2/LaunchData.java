/*
 * Carries launch parameters between components as a Parcelable. writeToParcel flattens the fields,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order, because
 * Parcel values are positional rather than named.
 */
package app.launch2;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class LaunchData implements Parcelable {
    /**
     * These are the no-argument defaults. openDetail changes only url and title, so a receiver
     * sees count, position, size and visible as 1 and the rest as set here.
     */
    public int flags = 0;
    public int count = 1;
    public int level = 0;
    public String name = HexDecryptUtils.decrypt(new byte[]{}, 94);
    public int position = 1;
    public int size = 1;
    public String description = HexDecryptUtils.decrypt(new byte[]{}, 65);
    public String text = "";
    public String hint = "";
    public String url = null;
    public String title = null;
    public String extra = null;
    public Bitmap icon = null;
    public int visible = 1;

    public LaunchData() {

    }

    /**
     * The read order here must mirror writeToParcel: name and description, five ints, five
     * strings, the Bitmap, then visible. Reordering either side shifts every later value.
     */
    public LaunchData(Parcel parcel) {
        this.name = parcel.readString();
        this.description = parcel.readString();

        this.flags = parcel.readInt();
        this.count = parcel.readInt();
        this.level = parcel.readInt();
        this.position = parcel.readInt();
        this.size = parcel.readInt();

        this.text = parcel.readString();
        this.hint = parcel.readString();
        this.url = parcel.readString();
        this.title = parcel.readString();
        this.extra = parcel.readString();

        // writeParcelable records a null marker for a null icon, so reading it back yields null
        // rather than failing.
        this.icon = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());

        this.visible = parcel.readInt();
    }

    public int describeContents() {
        // Zero declares that the flattened data holds no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.description);

        parcel.writeInt(this.flags);
        parcel.writeInt(this.count);
        parcel.writeInt(this.level);
        parcel.writeInt(this.position);
        parcel.writeInt(this.size);

        parcel.writeString(this.text);
        parcel.writeString(this.hint);
        parcel.writeString(this.url);
        parcel.writeString(this.title);
        parcel.writeString(this.extra);
        parcel.writeParcelable(this.icon, 0);
        parcel.writeInt(this.visible);
    }

    public static final Creator<LaunchData> CREATOR = new Creator<LaunchData>() {
        public LaunchData createFromParcel(Parcel parcel) {
            return new LaunchData(parcel);
        }

        public LaunchData[] newArray(int i) {
            return new LaunchData[i];
        }
    };
}
