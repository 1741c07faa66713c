/*
 * Downloads the image at a URL on a background thread and returns it as a Drawable. doInBackground
 * reads the whole response into memory and decodes it. onPostExecute then passes the result to the
 * subclass's onRecived on the main thread. Callers subclass it, implement onRecived and start it
 * with execute.
 */
package com.common.adlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public abstract class ImageLoadTask extends android.os.AsyncTask<Void, Void, Drawable> {
    private String url;

    public ImageLoadTask(String url) {
        this.url = url;
    }

    @Override
    protected Drawable doInBackground(Void... params) {
        //请求URL
        URL imageUrl = null;
        //返回结果
        Drawable drawable = null;
        // Declared outside the try so that the finally block can close it.
        InputStream is = null;

        try {
            //实例化URL以便为后面的连接作准备
            imageUrl = new URL(url);

            //建立连接
            URLConnection conn = imageUrl.openConnection();

            is = (InputStream) conn.getContent();

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[4096];

            int bytesRead = -1;

            // Reads in 4 KB chunks until read returns -1 at the end of the stream. Only the
            // bytesRead count from each chunk is copied, so a short last read adds no stale bytes.
            while ((bytesRead = is.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            byte[] imgBytes = byteArrayOutputStream.toByteArray();

            Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);

            drawable = new BitmapDrawable(bitmap);

            is.close();

            byteArrayOutputStream.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Also closed when a read fails partway, which releases the connection.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return drawable;
    }


    /*
     *  异步任务完成后调用
     */
    @Override
    protected void onPostExecute(Drawable drawable) {
        super.onPostExecute(drawable);

        onRecived(drawable);
    }

    public abstract void onRecived(Drawable drawable);
}
