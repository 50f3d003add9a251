// Stands for okhttp3.MediaType (OkHttp repackaged under renamed names).
package i1Ii1;

import okhttp3.MediaType;

public class i1I1II {

    final MediaType mediaType;

    i1I1II(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    // MediaType.parse(String); null when the text is no media type
    public static i1I1II iiIIi1II(String text) {
        MediaType mediaType = MediaType.parse(text);
        return mediaType != null ? new i1I1II(mediaType) : null;
    }
}
