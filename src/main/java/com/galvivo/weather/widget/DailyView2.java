/*
 * Draws a multi-day forecast as fixed 250-pixel columns, one per day, with a temperature chart
 * across the middle. setItem must run before anything is drawn: it stores the model, turns each
 * day's high and low into chart points, loads a day icon and a night icon for each day, sets the
 * total width and requests layout. onDraw then draws every column, the high curve, the low curve,
 * and the dots with their labels, in that order. The dots are drawn last so they sit on top of the
 * curves. A finished tap maps its x position to a day index and opens the day detail screen.
 */
package com.galvivo.weather.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

/**
 * 描述	     每日天气预报视图
 */
public class DailyView2 extends View {

    //显示天数
    private int dayCount;
    /**
     * Wraps the response; its model field is cast to WeatherRespModel for the daily list. Its
     * maxMaxTemp, minMaxTemp, maxMinTemp and minMinTemp bound the vertical scale in setItem.
     */
    private WeatherDailyModel model;
    //每列宽度
    private int columnWidth;
    //最大温度点
    List<Point> maxPoints;
    //最小温度点
    List<Point> minPoints;
    // 每列天气icon
    List<Bitmap> bitmaps;
    //总长度
    private int totalWidth;
    //天气图标尺寸
    private int iconSize;
    /**
     * With iconSize 150 this is pixel 450. The high curve uses the upper half of chartHeight and
     * the low curve the lower half.
     */
    private int chartTop;
    private int chartHeight;
    //温度曲线、温度点、图标、分割线、空气质量背景和文字的画笔
    private Paint linePaint;
    private Paint pointPaint;
    private Paint iconPaint;
    private Paint dividerPaint;
    private Paint aqiPaint;
    private TextPaint textPaint;
    //大小文字内容尺寸
    private int largeTextSize;
    private int dateTextSize;
    private int labelTextSize;
    private int smallTextSize;
    //点的半径
    private int pointRadius;
    //气温显示偏移
    private int tempTextOffset;
    //控件高度
    private int chartBottom;//底部位置的值
    //行间距
    private int lineSpacing;
    //风力与空气质量的间距
    private int windSpacing;
    //天气与风的间距
    private int nightSpacing;
    //少于4个字时 夜间天气图标上移距离
    private int nightOffset;
    //间距微档
    private int smallSpacing;
    private int dateSpacing;
    //空气质量到底部的距离
    private int bottomSpacing;
    //AQI 宽度的一半
    private int aqiHalfWidth;

    /**
     * Lays out each column in two stacks. The date hint, date, day text and day icon are placed
     * top down from a baseline of 50 pixels. The AQI badge, wind level, wind direction, night text
     * and night icon are placed bottom up from chartBottom. Later positions are built from earlier
     * ones, so the steps must keep this order. textPaint is shared, so its colour is set back to
     * black_333333 after each white or gray draw.
     */
    @SuppressLint("SimpleDateFormat")
    private void drawDailyColumns(Canvas canvas) {
        List<WeatherRespModel.DailyForecastBean> daily =
                ((WeatherRespModel) model.model).daily_forecast;
        for (int i = 0; i < dayCount; i++) {
            WeatherRespModel.DailyForecastBean forecast = daily.get(i);
            // If the date does not parse, both the date and the hint stay empty and the column is
            // still drawn.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String date = "";
            String dateHint;
            try {
                //按yyyy-MM-dd解析日期，再以MM/dd格式显示
                Date d = format.parse(forecast.date);
                date = new SimpleDateFormat("MM/dd").format(d);
                if (DateUtils.isToday(d)) {
                    dateHint = "今天";
                } else if (DateUtils.isYesterday(d)) {
                    dateHint = "昨天";
                } else {
                    dateHint = DateUtils.getWeekdayShort(d);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                dateHint = "";
            }
            //当前 天 每列中心点的位置
           int centerX = columnWidth * i + columnWidth / 2;

            // 1. 绘制日期提示（今天/昨天/周几）
            textPaint.setTextSize(labelTextSize);
            canvas.drawText(dateHint, centerX, 50, textPaint);

            // 2. 绘制日期（MM/dd）
            int dateY = (int) (50 + (textPaint.descent() - textPaint.ascent() +lineSpacing));
            textPaint.setTextSize(dateTextSize);
            canvas.drawText(date, centerX, dateY, textPaint);

            // 3. 绘制天气描述
            int weatherY = (int) (dateY + (textPaint.descent() - textPaint.ascent() +dateSpacing));
            // Texts shorter than four characters use the 12dp size; longer ones use the 13dp size.
            if (forecast.cond_txt_d.length() < 4) {
                textPaint.setTextSize(smallTextSize);
            } else {
                textPaint.setTextSize(largeTextSize);
            }
            canvas.drawText(forecast.cond_txt_d, centerX, weatherY, textPaint);

            // 4. 绘制白天天气图标
            int dayIconY = (int) (weatherY +
                    (textPaint.descent() - textPaint.ascent() -(forecast.cond_txt_d.length() < 4 ? smallSpacing : lineSpacing)));
            Rect dayIconRect = new Rect(
                    centerX - iconSize / 2,
                    dayIconY,
                    centerX + iconSize / 2,
                    dayIconY + iconSize
            );
            // bitmaps holds two entries per day: the day icon at 2i and the night icon at 2i + 1.
            canvas.drawBitmap(bitmaps.get(i * 2), null, dayIconRect, iconPaint);

            // 5. 绘制空气质量（AQI）
            int aqiTop = chartBottom - bottomSpacing;
            int aqiBottom = chartBottom - dateTextSize;

            if(!TextUtils.isEmpty(forecast.aqi)){
                RectF aqiRect = new RectF(
                        centerX - aqiHalfWidth,
                        aqiTop,
                        centerX + aqiHalfWidth,
                        aqiBottom
                );

                aqiPaint.setColor(WeatherViewUtils.getAirQualityColor(getContext(), forecast.qlty));
                canvas.drawRoundRect(aqiRect, smallSpacing, smallSpacing, aqiPaint);
                // 空气质量文字
                textPaint.setTextSize(largeTextSize);
                // Puts the baseline so the text's line box is centred in the rect: the midpoint
                // plus half the line height, minus the descent.
                float aqiTextY = aqiRect.bottom - (aqiRect.bottom - aqiRect.top) / 2 +
                        (textPaint.descent() - textPaint.ascent()) / 2 - textPaint.descent();
                textPaint.setColor(getResources().getColor(R.color.white));
                canvas.drawText(WeatherViewUtils.getAirQualityLevelText(forecast.qlty),
                        aqiRect.centerX(), aqiTextY, textPaint);
                textPaint.setColor(getResources().getColor(R.color.black_333333));
            }

            // 6. 绘制风力等级
            textPaint.setColor(getResources().getColor(R.color.gray_999999));
            textPaint.setTextSize(largeTextSize);
            // The wind level baseline sits windSpacing above the badge top, plus room for the
            // descent.
            int windLevelY = aqiTop - (int) textPaint.descent() - windSpacing;
            canvas.drawText(WeatherViewUtils.formatWindLevel(forecast.wind_sc),
                    centerX, windLevelY, textPaint);
            textPaint.setColor(getResources().getColor(R.color.black_333333));

            // 7. 绘制风向
            textPaint.setTextSize(largeTextSize);
            int windDirectionHeight = (int) (textPaint.descent() - textPaint.ascent());
            // The wind direction goes one full 13dp line and lineSpacing above the wind level.
            int windDirectionY = windLevelY - windDirectionHeight - lineSpacing;
            canvas.drawText(forecast.wind_dir, centerX, windDirectionY, textPaint);

            // 8. 绘制夜间天气描述
            if (forecast.cond_txt_n.length() < 4) {
                textPaint.setTextSize(smallTextSize);
            } else {
                textPaint.setTextSize(largeTextSize);
            }
            // Spaced by the wind direction's line height, not the night text's own size.
            int nightWeatherY = windDirectionY - windDirectionHeight - nightSpacing;
            canvas.drawText(forecast.cond_txt_n, centerX, nightWeatherY, textPaint);

            // 9. 绘制夜间天气图标
            int nightIconY =  nightWeatherY
                    + (int) textPaint.ascent() - iconSize
                    - (forecast.cond_txt_n.length() < 4 ? nightOffset : largeTextSize);
            Rect nightIconRect = new Rect(
                    centerX - iconSize / 2,
                    nightIconY,
                    centerX + iconSize / 2,
                    nightIconY + iconSize
            );
            canvas.drawBitmap(bitmaps.get(i * 2 + 1), null, nightIconRect, iconPaint);

           //绘制分割线
           Path lightPath = new Path();
           lightPath.moveTo(columnWidth * (i + 1), 0);
           lightPath.lineTo(columnWidth * (i + 1), chartBottom);
           canvas.drawPath(lightPath, dividerPaint);
           lightPath.reset();
       }
    }
    /**
     * 画温度曲线
     */
    private void drawTemperatureCurve(Canvas canvas, List<Point> maxPoints, boolean isMax) {
        if(isMax) {
            linePaint.setColor(getResources().getColor(R.color.temp_max2));
        }else{
            linePaint.setColor(getResources().getColor(R.color.temp_min2));
        }
        //计算贝塞尔曲线的控制点
        List<Point> controlPoints = new ArrayList<>();
        // The bound is the maxPoints field. setItem fills maxPoints and minPoints in step, so the
        // bound fits both lists.
        for(int i = 0; i < this.maxPoints.size(); i++){
            Point point = maxPoints.get(i);
            if(i == 0){
                Point np = maxPoints.get(i+1);
                Point cp = new Point();
                cp.x = point.x + (np.x - point.x) / 2;
                cp.y = point.y ;
                controlPoints.add(cp);
            }else if(i == maxPoints.size() - 1){
                Point pp = maxPoints.get(i-1);
                Point cp= new Point();
                cp.x = point.x + (pp.x - point.x) / 2;
                cp.y = point.y;
                controlPoints.add(cp);
            }else{
                Point np = maxPoints.get(i+1);
                Point pp = maxPoints.get(i-1);
                // Example for points (125,500), (375,460), (625,480): k = -20 / 250 = -0.08 and b
                // = 460 + 30 = 490. The control points are (250,470) and (500,450).
                float k = (np.y -pp.y)   / (float)(np.x - pp.x);
                float b = (point.y - k * point.x);
                int cpX =point.x -  (point.x-pp.x) / 2;
                int cpY = (int)(k * (cpX) + b);
                controlPoints.add(new Point(cpX, cpY));

                cpX = point.x + (np.x - point.x) / 2;
                cpY = (int)(k * (cpX) + b);
                controlPoints.add(new Point(cpX, cpY));
            }
        }
        Path path = new Path();
        Point firstPoint = maxPoints.get(0);
        path.moveTo(firstPoint.x, firstPoint.y);
        // Continuing the example, the list is (250,500), (250,470), (500,450), (500,480). Segment
        // 0 ends at (375,460) and segment 1 at (625,480).
        for(int i = 0; i < (maxPoints.size() - 1) * 2 ; i+=2){
            Point cp1 = controlPoints.get(i);
            Point cp2 = controlPoints.get(i+1);
            Point np = maxPoints.get(i / 2 + 1);
            path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, np.x, np.y);
        }
        canvas.drawPath(path, linePaint);
    }

    /**
     * Draws a dot for each day's high and low, with a temperature label. The high label sits above
     * its dot, with its baseline moved up by the descent and tempTextOffset. The low label sits
     * below its dot, since subtracting the negative ascent moves it down. x is the column center
     * less pointRadius, so point.x + pointRadius puts the centred text back on the column center.
     * The labels use whatever size and colour textPaint still holds from drawDailyColumns.
     */
    private void drawTemperatureMarks(Canvas canvas) {
        List<WeatherRespModel.DailyForecastBean> daily =
                ((WeatherRespModel) model.model).daily_forecast;
        for (int x = 0; x < daily.size(); x++) {
            WeatherRespModel.DailyForecastBean df = daily.get(x);
            //最大温度点
            Point point = maxPoints.get(x);
            pointPaint.setColor(getResources().getColor(R.color.temp_max2));
            canvas.drawCircle(point.x, point.y, pointRadius, pointPaint);
            canvas.drawText(getContext().getString(R.string.temp_mark,
                            df.tmp_max),
                    point.x + pointRadius,
                    point.y - textPaint.descent() - tempTextOffset,
                    textPaint);
            //最小温度点
            point = minPoints.get(x);
            pointPaint.setColor(getResources().getColor(R.color.temp_min2));
            canvas.drawCircle(point.x, point.y, pointRadius, pointPaint);
            canvas.drawText(getContext().getString(R.string.temp_mark,
                            df.tmp_min),
                    point.x + pointRadius,
                    point.y - textPaint.ascent() + tempTextOffset,
                    textPaint);
        }
    }


    /**
     * columnWidth and iconSize are raw pixels. The spacings and text sizes are converted from dp,
     * so their share of a column depends on screen density.
     */
    public DailyView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxPoints = new ArrayList<>();
        minPoints = new ArrayList<>();
        bitmaps = new ArrayList<>();

        //每列宽度
        columnWidth = 250;
        pointRadius = ActivityUtils.dp2px(context, 2.5F);
        //温度曲线画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.STROKE);
        //温度点画笔
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //天气图标画笔
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //文字画笔
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        //分割线画笔
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStyle(Paint.Style.STROKE);
        //空气质量背景画笔
        aqiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //AQI 宽度的一半
        aqiHalfWidth =  ActivityUtils.dp2px(context, 10);
        //间距微档
        smallSpacing = ActivityUtils.dp2px(context, 3);//也用作空气质量背景圆角半径
        //行间距
        lineSpacing = ActivityUtils.dp2px(context, 6);
        //风力与空气质量的间距
        windSpacing = ActivityUtils.dp2px(context, 12);
        //天气与风的间距
        nightSpacing = ActivityUtils.dp2px(context, 16);
        //少于4个字时 夜间天气图标上移距离
        nightOffset = ActivityUtils.dp2px(context, 35);
        //气温显示偏移
        tempTextOffset = ActivityUtils.dp2px(context, 15);
        //空气质量到底部的距离
        bottomSpacing = ActivityUtils.dp2px(context, 25);
        iconSize = 150;
        //文字尺寸
        labelTextSize = ActivityUtils.dp2px(context, 15);
        dateTextSize = ActivityUtils.dp2px(context, 12);
        smallTextSize = ActivityUtils.dp2px(context, 12);
        largeTextSize = ActivityUtils.dp2px(context, 13);
        // The temperature chart sits below the day icons and above the night icons.
        chartTop = iconSize * 3;
        chartHeight = iconSize;
        float aqiHeight = 16;
        // chartBottom is both the measured height and the bottom edge of the dividers and AQI
        // badge.
        chartBottom = iconSize * 9 - smallSpacing * 8 - dateSpacing
                - dateTextSize - lineSpacing + (int)aqiHeight;//底部位置的值
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before setItem the model is null and nothing is drawn.
        if (model == null) return;


        // 1. 绘制每日天气信息列
        drawDailyColumns(canvas);

        // 2. 绘制最高温度曲线
        drawTemperatureCurve(canvas,maxPoints,true);
        // 3. 绘制最低温度曲线
        drawTemperatureCurve(canvas,minPoints,false);

        // 4. 绘制温度点和标注
        drawTemperatureMarks(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's constraints. The width is 0 until setItem sets totalWidth.
        setMeasuredDimension(totalWidth, chartBottom);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP acts. For example, x = 610 gives index 610 / 250 = 2. Returning true for
        // every event keeps the gesture coming so the UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AnalyticsUtils.trackEvent("Home_Every_Day");
            float x = event.getX();
            int index = (int) (x / columnWidth);
            NowDayActivity.start(getContext(), index);
        }
        return true;
    }

    /**
     * Replaces all cached points and bitmaps. A tmp_max or tmp_min that is not a number makes
     * parseFloat throw NumberFormatException out of this method.
     */
    public void setItem(WeatherDailyModel model) {
        this.model = model;
        maxPoints.clear();
        minPoints.clear();
        bitmaps.clear();
        List<WeatherRespModel.DailyForecastBean> daily =
                ((WeatherRespModel) model.model).daily_forecast;
        this.dayCount = daily.size();
        totalWidth = dayCount * columnWidth;


        for (int i = 0; i < dayCount; i++) {
            WeatherRespModel.DailyForecastBean dailyForecast =
                    daily.get(i);
            float maxTemp =
                    Float.parseFloat(dailyForecast.tmp_max);
            float minTemp = Float.parseFloat(dailyForecast.tmp_min);
            int x1 = columnWidth * i + columnWidth / 2 - pointRadius;
            // maxMaxTemp maps to chartTop and minMaxTemp to 75 pixels lower. For example, with
            // limits 30 and 15 and a high of 25, y1 = 450 + 75 / 15 * 5 = 475.
            int y1 = chartTop + (int) ((chartHeight / 2)
                    / (model.maxMaxTemp - model.minMaxTemp)
                    * (model.maxMaxTemp - maxTemp));
            // The same scale is used in the lower half. For example, with limits 20 and 5 and a
            // low of 10, y2 = 450 + 75 + 75 / 15 * 10 = 575.
            int y2 = chartTop + chartHeight / 2
                    + (int) ((chartHeight / 2) / (model.maxMinTemp - model.minMinTemp)
                    * (model.maxMinTemp - minTemp));

            Point point1 = new Point(x1, y1);
            Point point2 = new Point(x1, y2);
            maxPoints.add(point1);
            minPoints.add(point2);

            Bitmap bitmap1 =
                    WeatherViewUtils.getWeatherIcon(getContext(), dailyForecast.cond_code_d);
            bitmaps.add(bitmap1);
            Bitmap bitmap2 =
                    WeatherViewUtils.getNightWeatherIcon(getContext(), dailyForecast.cond_code_n);
            bitmaps.add(bitmap2);
        }
        // The width changes with the day count, so a new layout pass is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }
}
