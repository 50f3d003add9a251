// Stands in for com.qq.e.comm.plugin.image.ImageLoader, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.image;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

// Loads an image from its URL into a view, off the main thread.
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(final String url, final ImageView view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
