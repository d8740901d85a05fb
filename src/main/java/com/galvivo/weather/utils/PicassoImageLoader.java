/*
 * Loads an image path into a RedImageView through Picasso with an anonymous Target. Picasso keeps
 * targets only weakly, so the view's tag holds this one until the bitmap arrives. The success
 * callback then shows the image, drops the tag and makes the view visible.
 */
package com.galvivo.weather.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.galvivo.weather.widget.RedImageView;

public class PicassoImageLoader {

    /**
     * 以 tag 持有 target 的引用，图片加载完成后清除
     * @param imageView 图片 view
     * @param path 图片路径
     */
    public static void loadImage(final RedImageView imageView, String path) {
        Target picassoTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                try {
                    imageView.setImageBitmap(bitmap);
                    imageView.setTag(null);
                    imageView.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable drawable) {

            }

            @Override
            public void onPrepareLoad(Drawable drawable) {

            }
        };

        imageView.setTag(picassoTarget);
        Picasso.get()
                .load(path)
                .into(picassoTarget);
    }
}
