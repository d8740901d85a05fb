/*
 * Draws a horizontally laid-out daily forecast with one column per day. The top of each column
 * holds the weekday, date, day condition and day icon. Two temperature curves, highs and lows, run
 * through the middle. The night icon, night condition, wind direction, wind level and an optional
 * air-quality badge stack up from the bottom, and dashed lines separate the columns. setItem turns
 * the model into point lists and an interleaved day/night icon list and sizes the view; onDraw
 * then paints the columns, both curves and the point labels in that order, all through one
 * TextPaint whose size each step sets. On a tap, NowDayActivity starts with the tapped column's
 * index.
 */
package com.galvivo.weather.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.model.weather.WeatherDailyModel;
import com.galvivo.weather.ui.now.NowDayActivity;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.DateUtils;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.WeatherViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DailyView extends View {
    private int viewWidth;
    private int viewHeight;

    // 每天Item单元宽度
    private int itemWidth;

    // 温度图（上）高度
    private int tempTop;
    // 空隙
    private int tempLineMargin;

    // 中间温度图高度
    private int centerHeight;

    // 小圆点、线
    private Paint circlePaint;
    private Paint tempLinePaint;
    private TextPaint textPaint;

    // 天气预报数据
    private WeatherDailyModel dailyModel;
    // Item个数
    private int itemCount;
    // 小圆点半径
    private int circleRadius;

    // 温度点<坐标>
    List<Point> maxPoints = new ArrayList<>();
    /**
     * One point per day, in list order, with matching x at each index; setItem rebuilds both lists
     * and the draw methods read them by index.
     */
    List<Point> minPoints = new ArrayList<>();

    // 天气图标
    List<Bitmap> iconBitmaps = new ArrayList<>();
    private Paint iconPaint;

    private Paint dividerPaint;

    // AQI
    private Paint aqiPaint;

    /**
     * Text sizes in pixels, converted from 12 to 16 dp; drawDayColumns switches textPaint between
     * them as it goes down and up each column.
     */
    private int smallTextSize;
    private int mediumSmallTextSize;
    private int mediumTextSize;
    private int dayLabelTextSize;
    private int conditionTextSize;

    private int hairlineWidth;
    // 风力与风向间的间距
    private int windDirSpacing;
    // 风向与夜间气象间的间距
    private int conditionSpacing;
    // 日期与气象间的间距
    private int lineSpacingSmall;
    // 风力与空气质量指数间的间距
    private int bottomMargin;
    // 气象与气象图标间的间距
    private int iconTopGap;
    // AQI 圆角半径
    private int cornerRadius;
    // 空气质量指数与底部间距
    private int bottomInset;
    private int labelSpacing;

    // 空气质量指数半宽
    private int aqiBadgeWidth;
    // weatherBitmap bounds
    private int iconSize;

    public DailyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        initPaints();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_height});
        int layoutHeight = typedArray.getLayoutDimension(0, 750);
        // A negative result means match_parent or wrap_content, and like a missing attribute it
        // falls back to 750 pixels.
        viewHeight = layoutHeight >= 0 ? layoutHeight : 750;
        typedArray.recycle();

        itemWidth = context.getResources().getDimensionPixelSize(R.dimen.daily_item_width);

        // tempTop is the y of the warmest high. centerHeight is split into two halves, one for the
        // high curve and one for the low curve (see setItem).
        tempTop = context.getResources().getDimensionPixelSize(R.dimen.daily_up_height);
        centerHeight = context.getResources().getDimensionPixelSize(R.dimen.daily_center_height);
        circleRadius = getResources().getDimensionPixelSize(R.dimen.hourly_circle_radius);
        tempLineMargin = context.getResources().getDimensionPixelSize(R.dimen.daily_temp_line_margin);

        smallTextSize = ActivityUtils.dp2px(context, 12);
        mediumSmallTextSize = ActivityUtils.dp2px(context, 13);
        mediumTextSize = ActivityUtils.dp2px(context, 14);
        dayLabelTextSize = ActivityUtils.dp2px(context, 15);
        conditionTextSize = ActivityUtils.dp2px(context, 16);

        hairlineWidth = ActivityUtils.dp2px(context, 1);
        // 风力与风向间的间距
        windDirSpacing = ActivityUtils.dp2px(context, 2);
        // 风向与夜间气象间的间距
        conditionSpacing = ActivityUtils.dp2px(context, 3);
        // 日期与气象间的间距
        lineSpacingSmall = ActivityUtils.dp2px(context, 4);
        // 风力与空气质量指数间的间距
        bottomMargin = ActivityUtils.dp2px(context, 5);
        // 气象与气象图标间的间距
        iconTopGap = ActivityUtils.dp2px(context, 6);
        // AQI 圆角半径
        cornerRadius = ActivityUtils.dp2px(context, 9);
        // 空气质量指数与底部间距
        bottomInset = ActivityUtils.dp2px(context, 23);
        labelSpacing = ActivityUtils.dp2px(context, 25);
        // 空气质量指数半宽
        aqiBadgeWidth = ActivityUtils.dp2px(context, 20);
        // weatherBitmap bounds
        iconSize = ActivityUtils.dp2px(context, 30);
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setColor(getResources().getColor(R.color.white));
        circlePaint.setAntiAlias(true);

        tempLinePaint = new Paint();
        tempLinePaint.setColor(getResources().getColor(R.color.white));
        tempLinePaint.setAntiAlias(true);
        // 空心
        tempLinePaint.setStyle(Paint.Style.STROKE);
        tempLinePaint.setStrokeWidth(ActivityUtils.dp2px(getContext(), 2));

        textPaint = new TextPaint();
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        aqiPaint = new Paint();
        aqiPaint.setTextSize(1);
        aqiPaint.setColor(getResources().getColor(R.color.quality_excellent));
        aqiPaint.setAntiAlias(true);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        // Bitmap filtering smooths the icons, since drawBitmap scales each one into an iconSize
        // square.
        iconPaint.setFilterBitmap(true);

        // 分割线
        dividerPaint = new Paint();
        dividerPaint.setColor(getResources().getColor(R.color.trans20_white));
        // These intervals give 5-pixel dashes with 5-pixel gaps, starting 1 pixel into the
        // pattern.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        dividerPaint.setPathEffect(pathEffect);
        dividerPaint.setStrokeWidth(1);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStyle(Paint.Style.STROKE);
    }

    @SuppressLint("SimpleDateFormat")
    private void drawDayColumns(Canvas canvas) {
        List<WeatherRespModel.DailyForecastBean> list = dailyModel.model.daily_forecast;
        for (int i = 0; i < itemCount; i++) {
            WeatherRespModel.DailyForecastBean forecastBean = list.get(i);
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            String weekDay = "";
            String date = "";
            try {
                // If the date fails to parse, both texts keep their initial values and the column
                // is still drawn. Otherwise today and yesterday get fixed words, and every other
                // day gets a short weekday name.
                Date date1 = format1.parse(forecastBean.date);
                SimpleDateFormat format2 = new SimpleDateFormat("MM/dd");
                date = format2.format(date1);
                if (DateUtils.isToday(date1)) {
                    weekDay = "今天";
                } else if (DateUtils.isYesterday(date1)) {
                    weekDay = "昨天";
                } else {
                    weekDay = DateUtils.getWeekdayShort(date1);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            int x = itemWidth * i + itemWidth / 2;
            int y = 50;

            // 星期
            textPaint.setTextSize(dayLabelTextSize);
            canvas.drawText(weekDay, x, y, textPaint);
            // y advances by a full line height (descent minus ascent) of the size just used, so
            // the next baseline sits one line lower.
            y = (int) (y + (textPaint.descent() - textPaint.ascent()));

            // 日期
            textPaint.setTextSize(smallTextSize);
            canvas.drawText(date, x, y, textPaint);
            y = (int) (y + (textPaint.descent() - textPaint.ascent() + lineSpacingSmall));

            // 白天天气
            textPaint.setTextSize(conditionTextSize);
            canvas.drawText(forecastBean.cond_txt_d, x, y, textPaint);
            // The top of the day icon is the next line position pulled up by cornerRadius.
            y += textPaint.descent() - textPaint.ascent() - cornerRadius;

            // 天气图标
            Rect rect = new Rect(x - iconSize / 2,
                    y,
                    x + iconSize / 2,
                    y + iconSize);
            // iconBitmaps interleaves icons per day, with 2i the day icon and 2i+1 the night icon.
            // A null source rect scales the whole bitmap into the destination square.
            canvas.drawBitmap(this.iconBitmaps.get(i * 2), null, rect, iconPaint);

            // 空气质量
            y = viewHeight - bottomInset;

            if (!TextUtils.isEmpty(forecastBean.aqi)) {
                // The badge is 2 * aqiBadgeWidth wide and spans from y down to bottomMargin above
                // the view's bottom; it is filled with the colour for the quality level.
                RectF rectF = new RectF(x - aqiBadgeWidth,
                        y,
                        x + aqiBadgeWidth,
                        viewHeight - bottomMargin);
                aqiPaint.setColor(WeatherViewUtils.getAirQualityColor(getContext(), forecastBean.qlty));
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, aqiPaint);

                // AQI等级高度
                textPaint.setTextSize(smallTextSize);
                final float aqiTestHeight = textPaint.descent() - textPaint.ascent();
                // AQI等级
                final float textY = rectF.bottom - (rectF.bottom - rectF.top) / 2 + aqiTestHeight / 2 - textPaint.descent();
                canvas.drawText(WeatherViewUtils.getAirQualityLevelText(forecastBean.qlty), rectF.centerX(), textY, textPaint);
            }

            textPaint.setTextSize(smallTextSize);
            // The wind level's descent ends bottomMargin above the badge top.
            int tempY = (y - (int) (textPaint.descent()) - bottomMargin);
            canvas.drawText(WeatherViewUtils.formatWindLevel(forecastBean.wind_sc), x, tempY, textPaint);

            textPaint.setTextSize(smallTextSize);
            // The line height measured here at smallTextSize is used for both upward steps,
            // including the step to the night condition, which is drawn at conditionTextSize.
            int heightHalf = (int) ((textPaint.descent() - textPaint.ascent()));
            tempY -= heightHalf;
            tempY -= windDirSpacing;
            canvas.drawText(forecastBean.wind_dir, x, tempY, textPaint);

            textPaint.setTextSize(conditionTextSize);
            tempY -= heightHalf;
            tempY -= conditionSpacing;
            canvas.drawText(forecastBean.cond_txt_n, x, tempY, textPaint);

            // 夜间图标
            y = tempY + (int) (textPaint.ascent());
            y = y - iconSize - iconTopGap;
            rect = new Rect(x - iconSize / 2,
                    y,
                    x + iconSize / 2,
                    y + iconSize);
            canvas.drawBitmap(this.iconBitmaps.get(i * 2 + 1), null, rect, iconPaint);

            Path path = new Path();
            // Dashed divider along the column's right edge at x = itemWidth * (i + 1). Since
            // viewWidth is itemWidth times the day count, the last divider lies on the view's
            // right edge.
            path.moveTo(itemWidth * (i + 1), 0);
            path.lineTo(itemWidth * (i + 1), viewHeight);
            canvas.drawPath(path, dividerPaint);
            path.reset();
        }
    }

    /**
     * Draws one curve with cubic segments. End points get a flat control halfway toward their
     * neighbour. Interior points get both controls on a line through themselves whose slope
     * matches the chord between their neighbours. At least two points are required, and the shared
     * tempLinePaint is recoloured on each call.
     */
    private void drawTempLine(Canvas canvas, List<Point> points, boolean isMax) {
        if (isMax) {
            tempLinePaint.setColor(getResources().getColor(R.color.temp_max));
        } else {
            tempLinePaint.setColor(getResources().getColor(R.color.temp_min));
        }

        List<Point> ctrlPoints = new ArrayList<>();
        for (int i = 0; i < maxPoints.size(); i++) {
            Point curPoint = points.get(i);
            if (i == 0) {
                Point nextPoint = points.get(i + 1);
                Point ctrlPointFirst = new Point();
                ctrlPointFirst.x = curPoint.x + (nextPoint.x - curPoint.x) / 2;
                ctrlPointFirst.y = curPoint.y;
                ctrlPoints.add(ctrlPointFirst);
            } else if (i == points.size() - 1) {
                Point lastPoint = points.get(i - 1);
                Point ctrlPointLast = new Point();
                ctrlPointLast.x = curPoint.x + (lastPoint.x - curPoint.x) / 2;
                ctrlPointLast.y = curPoint.y;
                ctrlPoints.add(ctrlPointLast);
            } else {
                // 算出两预留控制点
                Point nextPoint = points.get(i + 1);
                Point lastPoint = points.get(i - 1);
                // y = kx + b;
                float k = (float) (nextPoint.y - lastPoint.y) / (nextPoint.x - lastPoint.x);
                float b = curPoint.y - curPoint.x * k;
                // x = firstX;
                int leftX = curPoint.x - (curPoint.x - lastPoint.x) / 2;
                ctrlPoints.add(new Point(leftX, (int) (leftX * k + b)));

                // x = secondX
                int rightX = curPoint.x + (nextPoint.x - curPoint.x) / 2;
                ctrlPoints.add(new Point(rightX, (int) (rightX * k + b)));
            }
        }

        Path path = new Path();
        // 贝塞尔曲线
        Point startPoint = points.get(0);
        path.moveTo(startPoint.x, startPoint.y);
        // Control index 2j is point j's outgoing control and 2j+1 is point j+1's incoming control,
        // so each step of 2 draws the segment ending at point i/2 + 1.
        for (int i = 0; i < (points.size() - 1) * 2; i += 2) {
            Point firstPoint = ctrlPoints.get(i);
            Point secondPoint = ctrlPoints.get(i + 1);
            Point endPoint = points.get((i / 2 + 1));
            path.cubicTo(firstPoint.x, firstPoint.y, secondPoint.x, secondPoint.y, endPoint.x, endPoint.y);
        }
        canvas.drawPath(path, tempLinePaint);
    }

    /**
     * The text size here is whatever drawDayColumns set last, which is conditionTextSize. Labels
     * are centred at x + circleRadius, which brings them back to the middle of the column.
     */
    private void drawTempLabels(Canvas canvas) {
        List<WeatherRespModel.DailyForecastBean> list = dailyModel.model.daily_forecast;
        for (int i = 0; i < list.size(); i++) {
            WeatherRespModel.DailyForecastBean dailyForecastBean = list.get(i);
            Point maxPoint = maxPoints.get(i);
            canvas.drawCircle(maxPoint.x, maxPoint.y, circleRadius, circlePaint);
            canvas.drawText(getContext().getString(R.string.temp_mark, dailyForecastBean.tmp_max),
                    maxPoint.x + circleRadius,
                    maxPoint.y - textPaint.descent() - tempLineMargin,
                    textPaint);
            Point minPoint = minPoints.get(i);
            canvas.drawCircle(minPoint.x, minPoint.y, circleRadius, circlePaint);
            canvas.drawText(getContext().getString(R.string.temp_mark, dailyForecastBean.tmp_min),
                    minPoint.x + circleRadius,
                    minPoint.y - textPaint.ascent() + tempLineMargin,
                    textPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dailyModel == null) {
            return;
        }

        // The order matters. The columns go first, so the curves and dots paint over the dividers,
        // and drawDayColumns leaves textPaint at the size the labels use.
        drawDayColumns(canvas);
        drawTempLine(canvas, maxPoints, true);
        drawTempLine(canvas, minPoints, false);
        drawTempLabels(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are overridden, so the view is always exactly viewWidth by viewHeight.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed so that ACTION_UP arrives. The column index comes from x: with
        // itemWidth 100, a tap at x = 250 opens index 2; a tap past the last day opens the last.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AnalyticsUtils.trackEvent("Home_Every_Day");
            // A negative x clamps to 0; with no days, itemCount - 1 is -1, yet the outer max still
            // yields 0.
            int tapIndex = Math.max(0, Math.min(itemCount - 1, (int)(event.getX() / itemWidth)));
            NowDayActivity.start(getContext(), tapIndex);
        }
        return true;
    }

    public void setItem(WeatherDailyModel dailyModel) {
        this.dailyModel = dailyModel;

        List<WeatherRespModel.DailyForecastBean> list = dailyModel.model.daily_forecast;
        // A rebind replaces the previous points and icons instead of adding to them.
        maxPoints.clear();
        minPoints.clear();
        iconBitmaps.clear();
        itemCount = list.size();
        viewWidth = itemWidth * list.size();
        for (int i = 0; i < itemCount; i++) {
            WeatherRespModel.DailyForecastBean forecastBean = list.get(i);
            // Float.parseFloat throws NumberFormatException on non-numeric text and
            // NullPointerException on null, which aborts the bind.
            float maxTemp = Float.parseFloat(forecastBean.tmp_max);
            float minTemp = Float.parseFloat(forecastBean.tmp_min);
            // The column centre is shifted left by circleRadius, and drawTempLabels adds it back
            // for the text.
            int x = itemWidth * i + itemWidth / 2 - circleRadius;
            // Highs span from tempTop (warmest) down to tempTop + centerHeight / 2 (coolest).
            // Example: tempTop 150, centerHeight 200, maxMaxTemp 30, minMaxTemp 20 and tmp_max 25
            // give 100 / 10 * 5 + 150 = 200.
            int maxY = (int) (centerHeight / 2 / (dailyModel.maxMaxTemp - dailyModel.minMaxTemp) * (dailyModel.maxMaxTemp - maxTemp)) + tempTop;
            // Lows fill the next half, from tempTop + centerHeight / 2 down to tempTop +
            // centerHeight. Example: maxMinTemp 15, minMinTemp 5 and tmp_min 10 give 150 + 50 +
            // 100 = 300.
            int minY = tempTop + (int) (centerHeight / 2 / (dailyModel.maxMinTemp - dailyModel.minMinTemp) * (dailyModel.maxMinTemp - minTemp)) + centerHeight / 2;

            Point maxPoint = new Point(x, maxY);
            Point minPoint = new Point(x, minY);
            maxPoints.add(maxPoint);
            minPoints.add(minPoint);

            // The day icon and then the night icon are appended, which keeps the 2i / 2i+1 order
            // that drawDayColumns reads.
            Bitmap bitmap = WeatherViewUtils.getWeatherIcon(getContext(), forecastBean.cond_code_d);
            iconBitmaps.add(bitmap);
            bitmap = WeatherViewUtils.getNightWeatherIcon(getContext(), forecastBean.cond_code_n);
            iconBitmaps.add(bitmap);
        }
        // The width depends on the day count, so the view must be re-measured before the redraw.
        requestLayout();
        invalidate();
    }
}
