/*
 * Decodes images from resources, byte arrays, Base64 text and files into Bitmaps, and reads GIF
 * files into Movie objects after checking their header. decodeSampledFile is the main path: a
 * bounds-only decode yields the source size, computeTargetSize picks a target from the ImageView's
 * measured or layout size or else the screen, calculateInSampleSize turns that into a sampling
 * factor, and a second decode follows, with scaleBitmap resizing to the exact target only when
 * TargetSize was marked scaled. Most decoders log failures and return null rather than throw.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.sdk.SdkContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class BitmapUtils {

    /**
     * Each side's ratio to its target is rounded and the larger one wins, so the decoded image
     * fits both limits. Example: 4000x3000 into 1080x1920 gives round(3.70)=4 and round(1.56)=2,
     * so 4. When the image already fits both sides the result is 1. Android's decoder may round
     * this factor down to a power of two.
     */
    public static int calculateInSampleSize(BitmapFactory.Options paramOptions, int paramInt1, int paramInt2) {
        int i = paramOptions.outWidth;
        int j = paramOptions.outHeight;
        if (i > paramInt1 || j > paramInt2)
            return Math.max(Math.round(1.0F * i / paramInt1), Math.round(j * 1.0F / paramInt2));
        return 1;
    }

    public static Bitmap decodeResource(Context paramContext, int paramInt) {
        // Resource ids of 0 or below are skipped and give null, as does any exception thrown while
        // decoding.
        if (paramInt > 0) {
            try {
                return BitmapFactory.decodeResource(paramContext.getResources(), paramInt);
            } catch (Exception exception) {
                Logger.error(exception.getMessage(), exception);
            }
        }
        return null;
    }

    public static Bitmap scaleBitmap(Bitmap paramBitmap, int paramInt1, int paramInt2) {
        // A null bitmap or a zero target side returns the input unchanged.
        if (paramBitmap != null && paramInt1 != 0 && paramInt2 != 0) {
            int i = paramBitmap.getWidth();
            int j = paramBitmap.getHeight();
            // When the size already matches, the same instance comes back; otherwise the caller
            // gets a new bitmap and still owns the original, which is not recycled.
            if (i != paramInt1 || paramInt2 != j) {
                Matrix matrix = new Matrix();
                // Each axis scales on its own, so the aspect ratio can change. Example: 200x100 to
                // 100x100 uses factors 0.5 and 1.0.
                matrix.postScale((float) paramInt1 / i, (float) paramInt2 / j);
                paramBitmap = Bitmap.createBitmap(paramBitmap, 0, 0, i, j, matrix, true);
            }
        }
        return paramBitmap;
    }

    public static Bitmap decodeFile(File paramFile, ImageView paramImageView) {
        // A null file throws here, before any decoding.
        return decodeSampledFile(paramFile.getAbsolutePath(), paramImageView);
    }

    public static Bitmap decodeSampledFile(String paramString, ImageView paramImageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds pass returns no bitmap and only fills outWidth and outHeight; on an
        // unreadable file these are -1, computeTargetSize skips its aspect branch, the sample size
        // becomes 1 and the second decode yields null, which scaleBitmap passes through.
        options.inJustDecodeBounds = true;
        // RGB_565 drops alpha and uses two bytes per pixel; it applies to the real decode because
        // the same options object is reused.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(paramString, options);
        TargetSize targetSize = computeTargetSize(paramImageView, options.outWidth, options.outHeight);
        options.inSampleSize = calculateInSampleSize(options, TargetSize.getWidth(targetSize), TargetSize.getHeight(targetSize));
        // Without this reset the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(paramString, options);
        // Sampling only shrinks by a whole-number factor, so when the target came from the aspect
        // branch an exact resize follows.
        if (TargetSize.isScaled(targetSize))
            return scaleBitmap(bitmap, TargetSize.getWidth(targetSize), TargetSize.getHeight(targetSize));
        return bitmap;
    }

    public static Bitmap decodeBytes(byte[] paramArrayOfbyte) {
        // Null or empty input returns null without calling the decoder.
        if (paramArrayOfbyte != null) {
            int i = paramArrayOfbyte.length;
            if (i > 0)
                try {
                    return BitmapFactory.decodeByteArray(paramArrayOfbyte, 0, i);
                } catch (Exception exception) {
                    Logger.error(exception.getMessage(), exception);
                }
        }
        return null;
    }

    // an image given as Base64 text
    public static Bitmap decodeBitmap(String base64) {
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which becomes null
            // here.
            return decodeBytes(android.util.Base64.decode(base64, android.util.Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Movie decodeGifMovie(File paramFile) {
        // The start time is taken before the header check, so the logged duration includes it.
        long l1 = System.currentTimeMillis();
        if (!isGifFile(paramFile))
            return null;
        Movie movie;
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            fileInputStream = new FileInputStream(paramFile);
            byteArrayOutputStream = new ByteArrayOutputStream(1024);
            byte[] arrayOfByte = new byte[1024];
            // The whole file is buffered in memory in 1 KB reads; a read result of 0 or -1 ends
            // the loop.
            while (true) {
                int k = fileInputStream.read(arrayOfByte);
                if (k <= 0)
                    break;
                byteArrayOutputStream.write(arrayOfByte, 0, k);
            }
            byteArrayOutputStream.flush();
            byte[] data = byteArrayOutputStream.toByteArray();
            movie = Movie.decodeByteArray(data, 0, data.length);
        } catch (Throwable throwable) {
            Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 69) + throwable.getMessage(), throwable);
            movie = null;
        } finally {
            if (fileInputStream != null)
                try {
                    fileInputStream.close();
                } catch (Exception exception) {
                    Logger.error(exception.getMessage(), exception);
                }
            if (byteArrayOutputStream != null)
                try {
                    byteArrayOutputStream.close();
                } catch (Exception exception) {
                    Logger.error(exception.getMessage(), exception);
                }
        }
        if (movie != null) {
            long l2 = System.currentTimeMillis();
            // File size in kilobytes, used only for the debug line.
            float f = paramFile.length() / 1024.0F;
            int width = movie.width();
            int height = movie.height();
            Object[] arrayOfObject = { f, width, height, movie.duration(), l2 - l1, paramFile.getAbsoluteFile() };
            Logger.debug(String.format(HexDecryptUtils.decrypt(new byte[] {}, 160), arrayOfObject), new Object[0]);
            // A movie with a zero width or height is rejected, since it could not be drawn.
            if (width == 0 || height == 0) {
                Logger.log(HexDecryptUtils.decrypt(new byte[] {}, 81) + width + HexDecryptUtils.decrypt(new byte[] {}, 248) + height);
                return null;
            }
        }
        return movie;
    }

    /**
     * Measured size wins, then positive layout params; a side still at 0 or below falls back to
     * the screen size. scaled is set only in the aspect branches, where -2 is
     * LayoutParams.WRAP_CONTENT.
     */
    public static TargetSize computeTargetSize(ImageView paramImageView, int paramInt1, int paramInt2) {
        TargetSize targetSize = new TargetSize();
        int width = 0;
        int height;
        if (paramImageView != null) {
            int viewWidth = paramImageView.getWidth();
            height = paramImageView.getHeight();
            ViewGroup.LayoutParams layoutParams = paramImageView.getLayoutParams();
            if (layoutParams != null) {
                if (viewWidth <= 0 && layoutParams.width > 0)
                    viewWidth = layoutParams.width;
                if (height <= 0 && layoutParams.height > 0)
                    height = layoutParams.height;
                width = viewWidth;
                if (paramInt1 > 0 && paramInt2 > 0) {
                    // keep the image's aspect ratio when one side wraps its content
                    if (viewWidth > 0 && layoutParams.width != -2 && layoutParams.height == -2) {
                        // Width fixed, height wraps: image 1000x500 in a 400-wide view gives
                        // height round(500*400/1000)=200, and scaled is true because 1000 > 400.
                        height = Math.round((float) (paramInt2 * viewWidth) / paramInt1);
                        TargetSize.setScaled(targetSize, paramInt1 > viewWidth);
                    } else if (height > 0 && layoutParams.height != -2 && layoutParams.width == -2) {
                        // Height fixed, width wraps: image 1000x500 in a 300-high view gives width
                        // round(1000*300/500)=600, and scaled is true because 500 > 300.
                        width = Math.round((float) (paramInt1 * height) / paramInt2);
                        TargetSize.setScaled(targetSize, paramInt2 > height);
                    }
                }
            } else {
                // Without layout params only the measured width is used, and the height keeps its
                // measured value.
                width = viewWidth;
            }
        } else {
            // With no view both sides stay 0, so the target becomes the full screen.
            height = 0;
        }
        Context context = SdkContext.getInstance().getContext();
        int targetWidth = width <= 0 ? ScreenUtils.getScreenWidth(context) : width;
        int targetHeight = height <= 0 ? ScreenUtils.getScreenHeight(context) : height;
        TargetSize.setWidth(targetSize, targetWidth);
        TargetSize.setHeight(targetSize, targetHeight);
        return targetSize;
    }

    public static byte[] bitmapToPng(Bitmap paramBitmap, boolean paramBoolean) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the bytes.
        paramBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        // Recycling follows compression, so when the flag is set the caller must not touch the
        // bitmap afterwards.
        if (paramBoolean)
            paramBitmap.recycle();
        byte[] arrayOfByte = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (Exception exception) {
            Logger.error(exception.getMessage(), exception);
        }
        return arrayOfByte;
    }

    public static boolean isGifFile(File paramFile) {
        String str;
        if (paramFile == null) {
            str = HexDecryptUtils.decrypt(new byte[] {}, 115);
        } else if (paramFile.exists()) {
            // Files shorter than the six-byte header are logged and rejected without being opened.
            if (paramFile.length() >= 6L) {
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(paramFile);
                    byte[] arrayOfByte = new byte[6];
                    int k = fileInputStream.read(arrayOfByte);
                    // A single read may return fewer bytes even from a long enough file; that case
                    // is logged and treated as not a GIF.
                    if (k < 6) {
                        Logger.log(paramFile.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[] {}, 107) + k + Base64DecryptUtils.decrypt(new byte[] {}, 89));
                        return false;
                    }
                    // header "GIF87a" or "GIF89a"
                    return arrayOfByte[0] == 71 && arrayOfByte[1] == 73 && arrayOfByte[2] == 70 && arrayOfByte[3] == 56
                            && (arrayOfByte[4] == 55 || arrayOfByte[4] == 57) && arrayOfByte[5] == 97;
                } catch (Exception exception) {
                    Logger.error(exception.getMessage(), exception);
                    return false;
                } finally {
                    if (fileInputStream != null)
                        try {
                            fileInputStream.close();
                        } catch (Exception exception) {
                            Logger.error(exception.getMessage(), exception);
                        }
                }
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(paramFile.getAbsolutePath());
                stringBuilder.append(HexDecryptUtils.decrypt(new byte[] {}, 151));
                stringBuilder.append(paramFile.length());
                str = stringBuilder.toString();
            }
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(paramFile.getAbsolutePath());
            stringBuilder.append(Base64DecryptUtils.decrypt(new byte[] {}, 242));
            str = stringBuilder.toString();
        }
        // Null, missing and too-short files each build their own message, log it here and return
        // false.
        Logger.log(str);
        return false;
    }

    /**
     * Mutable result of computeTargetSize; scaled defaults to false, and each static setter
     * returns the value it stored.
     */
    public static class TargetSize {
        public int height;
        public boolean scaled;
        public int width;

        public static boolean isScaled(TargetSize targetSize) {
            return targetSize.scaled;
        }

        public static boolean setScaled(TargetSize targetSize, boolean scaled) {
            targetSize.scaled = scaled;
            return scaled;
        }

        public static int getHeight(TargetSize targetSize) {
            return targetSize.height;
        }

        public static int setHeight(TargetSize targetSize, int height) {
            targetSize.height = height;
            return height;
        }

        public static int getWidth(TargetSize targetSize) {
            return targetSize.width;
        }

        public static int setWidth(TargetSize targetSize, int width) {
            targetSize.width = width;
            return width;
        }

        public final int height() {
            return this.height;
        }

        public final int width() {
            return this.width;
        }
    }
}
