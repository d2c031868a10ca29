/*
 * Loads images for the Ali page SDK: http and https URLs are read through java.net.URL, any other
 * scheme, or none, through the Application's ContentResolver, and the decoded Bitmap is wrapped in
 * a BitmapDrawable built with the Application's resources.
 */
package com.syverio.alibc.vip.extend;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.alibaba.alibctriver.AlibcImageCenter;

import java.io.InputStream;
import java.net.URL;

/**
 * 阿里页面的图片加载器：http(s)经网络读取，file、content、android.resource经ContentResolver读取
 */
public class ImageImpl implements AlibcImageCenter.IImageLoader {
    private final Application application;

    public ImageImpl(Application application) {
        this.application = application;
    }

    @Override
    public Drawable loadImage(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                ? new URL(url).openStream()
                : application.getContentResolver().openInputStream(uri)) {
            // A null stream or bytes BitmapFactory can't decode give null, as does any exception
            // caught below, so callers get null rather than an exception.
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(application.getResources(), bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
