package com.galvivo.weather.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

/**
 * Background changes of the weather page: a new image fades in over the one shown before.
 */
public class BlurBackgroundUtils {
    private static final int FADE_DURATION_MS = 500;

    /**
     * Puts the previous background back, ending a fade still running on the view.
     */
    public static void restore(ImageView imageView, Drawable previous) {
        if (previous != null && imageView.getDrawable() instanceof TransitionDrawable) {
            imageView.setImageDrawable(previous);
        }
    }

    /**
     * Fades from the previous background to the new bitmap; without a previous one the bitmap is
     * shown at once.
     */
    public static void applyBlur(ImageView imageView, Context context, Bitmap bitmap, Drawable previous) {
        BitmapDrawable next = new BitmapDrawable(context.getResources(), bitmap);
        if (previous == null) {
            imageView.setImageDrawable(next);
            return;
        }
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{previous, next});
        transition.setCrossFadeEnabled(true);
        imageView.setImageDrawable(transition);
        transition.startTransition(FADE_DURATION_MS);
    }
}
