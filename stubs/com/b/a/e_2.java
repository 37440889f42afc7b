// Stand-in for an image loading library (here named com.b.a.e_2): e_2.b(context).a(url).a(imageView)
// downloads the image on a background thread, decodes it and shows it on the main thread; failures are ignored.
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class e_2 {

    private static final e_2 INSTANCE = new e_2();

    public static e_2 b(Context context) {
        return INSTANCE;
    }

    public Request a(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public void a(final ImageView imageView) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        final Bitmap bitmap;
                        try {
                            InputStream in = connection.getInputStream();
                            bitmap = BitmapFactory.decodeStream(in);
                            in.close();
                        } finally {
                            connection.disconnect();
                        }
                        if (bitmap != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    imageView.setImageBitmap(bitmap);
                                }
                            });
                        }
                    } catch (Exception e) {
                        Log.d("e_2", "image not loaded: " + url + " " + e);
                    }
                }
            });
            thread.setDaemon(true);
            thread.start();
        }
    }
}
