/*
 * Draws a horizontally scrollable hourly chart. setItem stores the hourly model, preloads one
 * weather icon per hour into icons in list order, and requests layout so that onMeasure can size
 * the view to one itemWidth column per hour. onDraw stacks four rows from the bottom up: the hour,
 * an optional AQI badge, the wind level and the icon. It fits the temperature curve into the space
 * above them, scaled between the model's minTemp and maxTemp. setScrollOffset only stores the
 * position and redraws; onDraw turns that position into the highlighted column. onDraw reads icons
 * with the same index as the hourly list, so the list is expected to keep its size until setItem
 * runs again.
 */
package com.galvivo.weather.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.model.weather.WeatherHourlyModel;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.WeatherViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 24-hour chart of the home page. One column per hour (the view sits in a horizontal scroll view):
 * the temperature curve spans item.minTemp..item.maxTemp, under it the weather icon, the wind
 * level, an AQI badge when item.hasAqi, and the hour. The column under the left edge of the
 * visible part (setScrollOffset) is drawn highlighted.
 */
public class Today24HourView extends View {
    /**
     * Width in pixels of one hour column (50 dp). It sets the measured width, each column's centre
     * x and the AQI badge width, and it maps a scroll offset to a column.
     */
    private final int itemWidth;
    private final int iconSize;
    private final int aqiHeight;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint aqiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * The model is cast to WeatherRespModel by hourly(), and its minTemp, maxTemp and hasAqi drive
     * the layout in onDraw.
     */
    private WeatherHourlyModel item;
    /**
     * Filled by setItem. onDraw skips a null entry and draws no icon for that hour.
     */
    private final List<Bitmap> icons = new ArrayList<>();
    /**
     * Horizontal scroll position in pixels; dividing it by itemWidth picks the highlighted column.
     */
    private int scrollOffset;

    public Today24HourView(Context context) {
        this(context, null);
    }

    public Today24HourView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Today24HourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemWidth = ActivityUtils.dp2px(context, 50);
        iconSize = ActivityUtils.dp2px(context, 24);
        aqiHeight = ActivityUtils.dp2px(context, 18);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ActivityUtils.dp2px(context, 2));
        dotPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ActivityUtils.dp2px(context, 12));
    }

    /**
     * requestLayout is needed because the measured width depends on the hour count; invalidate
     * alone would keep the old width. Passing null empties the chart, since count() then returns
     * 0.
     */
    public void setItem(WeatherHourlyModel item) {
        this.item = item;
        icons.clear();
        for (int i = 0; i < count(); i++) {
            icons.add(WeatherViewUtils.getWeatherIcon(getContext(), hourly().get(i).cond_code));
        }
        requestLayout();
        invalidate();
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        invalidate();
    }

    /**
     * Assumes item and model are non-null; callers check count() first, which tests both before
     * calling here.
     */
    private List<WeatherRespModel.HourlyBean> hourly() {
        return ((WeatherRespModel) item.model).hourly;
    }

    private int count() {
        // A missing item, model or hourly list counts as zero hours, so the view measures zero
        // wide (unless a minimum width is set) and onDraw draws nothing.
        return item == null || item.model == null || hourly() == null ? 0 : hourly().size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width ignores the parent's spec, e.g. 24 hours at 50 dp give 1200 dp, so the
        // enclosing scroll view can scroll across the whole chart.
        setMeasuredDimension(Math.max(count() * itemWidth, getSuggestedMinimumWidth()),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) return;
        float textSize = textPaint.getTextSize();
        float lineHeight = textSize * 1.5f;
        // From the bottom: hour, AQI badge (when shown), wind level, icon; the curve takes the rest.
        float hourY = getHeight() - textSize / 2;
        float aqiBottom = hourY - lineHeight;
        // Without AQI the wind text sits right on aqiBottom; with AQI the badge takes aqiHeight
        // plus half a text size of gap.
        float windY = item.hasAqi ? aqiBottom - aqiHeight - textSize / 2 : aqiBottom;
        float iconTop = windY - lineHeight - iconSize;
        // The top margin leaves room for the label drawn 0.75 text sizes above the highest point.
        float top = lineHeight * 1.5f;
        float bottom = iconTop - textSize;
        // At least 1, so a flat day (minTemp == maxTemp) does not divide by zero; every point then
        // lies on bottom.
        int range = Math.max(1, item.maxTemp - item.minTemp);
        // Example: scrollOffset 130 px and itemWidth 50 px give 130 / 50 = 2, the third hour.
        // Clamping to 0..count-1 handles negative offsets and overscroll.
        int selected = Math.min(count - 1, Math.max(0, scrollOffset / itemWidth));

        Path path = new Path();
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < count; i++) {
            WeatherRespModel.HourlyBean bean = hourly().get(i);
            // The value is truncated toward zero for positioning ("21.7" gives 21), while the
            // label prints the string unchanged. A non-numeric tmp throws NumberFormatException.
            int temp = (int) Float.parseFloat(bean.tmp);
            float x = i * itemWidth + itemWidth / 2f;
            // minTemp maps to bottom and maxTemp to top. Example: min 10, max 20, temp 15, top 30,
            // bottom 130 give y = 130 - 100 * 5 / 10 = 80.
            float y = bottom - (bottom - top) * (temp - item.minTemp) / range;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                float midX = (lastX + x) / 2;
                // Both control points sit at the horizontal midpoint, one at each height, so the
                // segment is level at each data point.
                path.cubicTo(midX, lastY, midX, y, x, y);
            }
            // The selected hour gets bold text and a dot of radius textSize/2 instead of
            // textSize/4. Bold is reset right after, so the lower rows stay regular.
            textPaint.setFakeBoldText(i == selected);
            canvas.drawCircle(x, y, i == selected ? textSize / 2 : textSize / 4, dotPaint);
            canvas.drawText(bean.tmp + "°", x, y - textSize * 0.75f, textPaint);
            textPaint.setFakeBoldText(false);

            Bitmap icon = icons.get(i);
            if (icon != null) {
                int left = (int) (x - iconSize / 2f);
                canvas.drawBitmap(icon, null, new Rect(left, (int) iconTop, left + iconSize, (int) iconTop + iconSize), iconPaint);
            }
            canvas.drawText(WeatherViewUtils.formatWindLevel(bean.wind_sc), x, windY, textPaint);
            // An hour with an empty AQI value leaves a blank, because windY already reserved the
            // badge row.
            if (item.hasAqi && !TextUtils.isEmpty(bean.aqi)) {
                // Inset 4 px on each side so neighbouring badges do not touch.
                RectF badge = new RectF(x - itemWidth / 2f + 4, aqiBottom - aqiHeight, x + itemWidth / 2f - 4, aqiBottom);
                aqiPaint.setColor(WeatherViewUtils.getAirQualityColor(getContext(), bean.qlty));
                canvas.drawRoundRect(badge, aqiHeight / 2f, aqiHeight / 2f, aqiPaint);
                // drawText takes a baseline, so adding a third of the text size to the centre
                // places the digits roughly in the middle.
                canvas.drawText(bean.aqi, x, badge.centerY() + textSize / 3, textPaint);
            }
            canvas.drawText(hourText(bean.time), x, hourY, textPaint);
            lastX = x;
            lastY = y;
        }
        // The path is stroked once after the loop, so the line is drawn over the dots and labels.
        canvas.drawPath(path, linePaint);
    }

    /**
     * "2020-01-01 13:00" shows as "13:00"; a bare time is shown as given.
     */
    static String hourText(String time) {
        // Only the text after the last space is kept, so a value with several spaces keeps just
        // its final part.
        if (time == null) return "";
        int space = time.lastIndexOf(' ');
        return space >= 0 ? time.substring(space + 1) : time;
    }
}
