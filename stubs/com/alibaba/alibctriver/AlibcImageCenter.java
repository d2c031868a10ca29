// Stand-in for the Ali mini-page SDK's slot for the app's image loader, where its pages take it from.
package com.alibaba.alibctriver;

import android.graphics.drawable.Drawable;

public class AlibcImageCenter {
    private static IImageLoader imageLoader;

    public static void registerImage(IImageLoader loader) {
        imageLoader = loader;
    }

    public static IImageLoader getImageLoader() {
        return imageLoader;
    }

    public interface IImageLoader {
        /** Called off the main thread; null when the image can't be had. */
        Drawable loadImage(String url);
    }
}
