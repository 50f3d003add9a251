package app.sdk.device;

import android.graphics.Bitmap;

/**
 * 图片处理工具类
 */
public final class BitmapUtils {
    // Blurs a video frame for the cover behind the player: scale it down, then back up
    public static Bitmap processFrame(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() < 8 || bitmap.getHeight() < 8) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width / 8, height / 8, true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
        if (small != blurred) {
            small.recycle();
        }
        return blurred;
    }
}
