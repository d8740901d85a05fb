/*
 * Renders a view hierarchy into one tall bitmap for sharing. createShareBitmap first adds up the
 * heights of the root's children, using content height inside scroll views, plus an optional 40dp
 * date header and 80dp ad band. It then paints a white RGB_565 canvas and an optional scaled
 * background over everything except the ad band. Next come the date, each child stacked top to
 * bottom, and the logo, app name and slogan in the ad band. Scroll views recurse through
 * captureView, RecyclerViews go through captureRecyclerView, and other views through
 * drawViewToBitmap.
 */
package com.galvivo.weather.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.weather.YZApplication;
import com.galvivo.weather.meng.R;

public class ScreenshotUtil
{
    /**
     * Sums the heights of all children; for a ScrollView or NestedScrollView this is the full
     * scrollable content, not the visible window.
     */
    private static int getLayoutHeight(FrameLayout frameLayout) {
        int height = 0;
        for (int i = 0; i < frameLayout.getChildCount(); ++i) {
            final View child = frameLayout.getChildAt(i);
            height += child.getHeight();
        }
        return height;
    }

    public static Bitmap captureView(ViewGroup view)
    {
       // Width is always the screen width, with no header, ad band or background.
       return createShareBitmap(view, null, null, false);
    }

    public static Bitmap createShareBitmap(ViewGroup view, Drawable blurredBitmap, String dateStr, boolean includeAdText)
    {
        Context context = view.getContext();

        int width = DensityUtil.getScreenWidth(context);
        int padding = ActivityUtils.dp2px(context, 16f);
        int adHeight = ActivityUtils.dp2px(context, 80);
        int headerHeight = ActivityUtils.dp2px(context, 40);

        // Example at 3x density: children of 600px and 300px, plus a date and the ad band, give
        // 600 + 300 + 120 + 240 = 1260px.
        int height = 0;
        for(int i = 0; i < view.getChildCount(); ++i)
        {
            View v = view.getChildAt(i);
            //测量子view的总高度，ScrollView要特殊处理
            if(v instanceof ScrollView || v instanceof NestedScrollView) {
                height += getLayoutHeight((FrameLayout) v);
            }
            else {
                height += view.getChildAt(i).getHeight();
            }
        }
        if(!TextUtils.isEmpty(dateStr)) {
            height += headerHeight;
        }
        if(includeAdText) {
            height += adHeight;
        }


        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        int white = context.getResources().getColor(R.color.white);
        canvas.drawColor(white);

        // The background covers only the area above the ad band; in that example 1260 - 240 =
        // 1020px.
        int bgHeight = includeAdText ? height - adHeight : height;
        if(blurredBitmap != null && bgHeight > 0) {
            //先画背景
            Bitmap background = null;
            // If the drawable is not a BitmapDrawable or scaling throws, the bundled bg_na_blurred
            // image fills the same area instead.
            try {
                background = ((BitmapDrawable)blurredBitmap).getBitmap();
                canvas.drawBitmap(Bitmap.createScaledBitmap(background, width, bgHeight, true), 0, 0, paint);
            } catch (Exception e) {
                e.printStackTrace();
                background = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.bg_na_blurred)).getBitmap();
                canvas.drawBitmap(Bitmap.createScaledBitmap(background, width, bgHeight, true), 0, 0, paint);

            }

        }
        else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }


        //先画日期
        int textSize;
        int headerOffset;
        if(!TextUtils.isEmpty(dateStr)) {

            // The white date is centred horizontally at width / 2 and placed near the middle of
            // the 40dp header; later content then starts below the header.
            textSize = ActivityUtils.dp2px(context, 16f);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
            int textColor = context.getResources().getColor(R.color.white);
            paint.setColor(textColor);
            // 文字居中
            float baseLine1 = (headerHeight) / 2 + paint.descent();

            //baseLine为绘制文本的y
            headerOffset = headerHeight;
            canvas.drawText(dateStr, width/2, baseLine1, paint);
        }
        else {
            headerOffset = 0;
        }

        //画子view图片
        for(int i = 0; i < view.getChildCount(); ++i)
        {
            // Each child is drawn at the running offset: scroll views at x 0, RecyclerViews and
            // other views inset by 16dp. Children with zero height are skipped.
            View v = view.getChildAt(i);
            if(v instanceof ScrollView || v instanceof NestedScrollView)
            {
                Bitmap content = captureView((ViewGroup) v);
                canvas.drawBitmap(content, 0, headerOffset, paint);
            }
            else if(v instanceof RecyclerView)
            {
                Bitmap content = captureRecyclerView((RecyclerView) v);
                if (content != null) {
                    canvas.drawBitmap(content, padding, headerOffset, paint);
                }
            }
            else
            {
                int h = v.getHeight();
                if(h <= 0)
                {
                    continue;
                }

                Bitmap temp = drawViewToBitmap(v, width, h);
                canvas.drawBitmap(temp, padding, headerOffset, paint);
            }

            // The offset advances by each child's on-screen height.
            headerOffset += view.getChildAt(i).getHeight();
        }


         //接下来画AD区域
        if(includeAdText) {

            int titleSize = ActivityUtils.dp2px(context, 28f);
            int subTitleSize = ActivityUtils.dp2px(context, 12f);
            String title = YZApplication.getInstance().getString(com.umeng.umzid.R.string.app_name);
            int size = ActivityUtils.dp2px(context, 48f);
            int padding8 = ActivityUtils.dp2px(context, 16f);
            // Centres the 48dp logo vertically in the 80dp band: (80 + 48) / 2 = 64dp up from the
            // bottom, leaving 16dp above and below.
            int offset = height - (adHeight + size) / 2;
            int offset1 = ActivityUtils.dp2px(context, 20f);
            int offset2 = ActivityUtils.dp2px(context, 17f);

            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(titleSize);
            int textColor = context.getResources().getColor(R.color.black_333333);
            paint.setColor(textColor);
            float textSize2 = paint.measureText(title);
            Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_108);
            logo = Bitmap.createScaledBitmap(logo, size, size, true);
            // Centres the logo, a 16dp gap and the title as one group: (width - logo - title width
            // - gap) / 2.
            int x = (int) (width - size - textSize2 - padding8) / 2;
            canvas.drawBitmap(logo, x, offset, paint);


            // The title baseline is 20dp below the band's top, less descent and ascent; ascent is
            // negative, so this moves it down by the text's height above the baseline. The
            // slogan's baseline sits 17dp plus its descent above the bottom edge.
            int baseLine = (int)(height - adHeight + offset1 - paint.descent() - paint.ascent());
            canvas.drawText(title, x + size + padding8, baseLine, paint);

            paint.setTextSize(subTitleSize);
            textColor = context.getResources().getColor(R.color.text_color_808080);
            paint.setColor(textColor);
            baseLine = (int) (height - offset2 - paint.descent());
            canvas.drawText("提醒您关注天气变化", x + size + padding8, baseLine, paint);
        }

        return bitmap;
    }

    //recycler view
    public static Bitmap captureRecyclerView(RecyclerView view) {
        // Binds every adapter item into a newly created holder, not the ones on screen, and
        // measures each at the RecyclerView's width with unbounded height. Each drawing cache is
        // kept by index. Returns null when there is no adapter or the total height is 0.
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            // sizeOf is not overridden, so each bitmap counts as 1 and the limit is an entry
            // count: a 256 MB heap gives 262144 / 8 = 32768 entries.
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(
                    cacheSize
            );
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }
            if (height <= 0) {
                return null;
            }
            // Sized to the RecyclerView's measured width. Its background colour is used when that
            // background is a plain ColorDrawable; otherwise R.color.main is used.
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            } else {
                bigCanvas.drawColor(view.getContext().getResources().getColor(R.color.main));
            }

            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                // Items without a drawing cache are skipped without leaving a gap, and each bitmap
                // is recycled once drawn.
                if (bitmap == null) {
                    continue;
                }
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                bitmap.recycle();
            }
        }
        return bigBitmap;


    }

    //view: <root View> and <root viewGroup>
    public static Bitmap drawViewToBitmap(View view, int width, int height)
    {
        // The view draws from its own top-left into a bitmap of the given size, and anything
        // beyond width or height is cut off. ARGB_8888 keeps transparency, unlike the RGB_565
        // share bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        view.draw(canvas);

        return bitmap;
    }



}
