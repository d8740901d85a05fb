/*
 * Draws two smoothed temperature curves, daily highs in the upper half and daily lows in the lower
 * half, with a white dot and a temperature label at each point. setItem must run first: it parses
 * each day's max and min into pixel points, sets the view width, and requests layout and a redraw.
 * onDraw passes each point list to drawTempLine, which turns it into a chain of cubic Bézier
 * segments, and then drawTempLabels adds the dots and text. Nothing is drawn while no model is
 * set.
 */
package com.galvivo.weather.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.model.weather.WeatherDailyModel;
import com.galvivo.weather.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyLineView extends View {
    /**
     * Stays 0 until setItem sets it from the day count, so the view measures zero pixels wide
     * before data arrives.
     */
    private int viewWidth;
    private int viewHeight;

    private Paint linePaint;
    private TextPaint textPaint;
    private Paint circlePaint;

    private int itemCount;
    private int itemWidth;

    // 空隙
    private int tempLineMargin;

    private int circleRadius;

    // 温度点<坐标>
    List<Point> maxPoints = new ArrayList<>();
    /**
     * Both lists hold one point per forecast day, in list order, and share the same x at each
     * index. setItem clears and refills them, and both draw methods read them by index.
     */
    List<Point> minPoints = new ArrayList<>();

    private WeatherDailyModel dailyModel;

    public DailyLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        initPaints();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_height});
        // getLayoutDimension returns negative constants for match_parent and wrap_content, so
        // those values, or a missing attribute, fall back to 750 pixels.
        int layoutHeight = typedArray.getLayoutDimension(0, 750);
        viewHeight = layoutHeight >= 0 ? layoutHeight : 750;
        typedArray.recycle();
        tempLineMargin = context.getResources().getDimensionPixelSize(R.dimen.daily_temp_line_margin);
        circleRadius = getResources().getDimensionPixelSize(R.dimen.hourly_circle_radius);
        itemWidth = context.getResources().getDimensionPixelSize(R.dimen.daily_item_width);
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setColor(getResources().getColor(R.color.white));
        circlePaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.white));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5);

        textPaint = new TextPaint();
        textPaint.setTextSize(ActivityUtils.dp2px(getContext(), 12));
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * An end point's control sits halfway toward its neighbour at the same y, so the curve leaves
     * and enters it flat. An interior point gets both of its controls on a line through itself
     * whose slope equals the chord from its previous point to its next, which keeps the curve
     * smooth across the joint. At least two points are required, because the first point reads its
     * successor. The shared linePaint is recoloured on each call.
     */
    private void drawTempLine(Canvas canvas, List<Point> points, boolean isMax) {
        if (isMax) {
            linePaint.setColor(getResources().getColor(R.color.temp_max));
        } else {
            linePaint.setColor(getResources().getColor(R.color.temp_min));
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
        // ctrlPoints holds 2(n-1) entries in point order: index 2j is the outgoing control of
        // point j and 2j+1 the incoming control of point j+1. Each step of 2 therefore draws the
        // segment from point i/2 to point i/2+1.
        for (int i = 0; i < (points.size() - 1) * 2; i += 2) {
            Point firstPoint = ctrlPoints.get(i);
            Point secondPoint = ctrlPoints.get(i + 1);
            Point endPoint = points.get((i / 2 + 1));
            path.cubicTo(firstPoint.x, firstPoint.y, secondPoint.x, secondPoint.y, endPoint.x, endPoint.y);
        }
        canvas.drawPath(path, linePaint);
    }

    /**
     * Labels are centred at x + circleRadius, which undoes the circleRadius that setItem subtracts
     * from x and puts the text in the middle of the column. The bottom of the max label sits
     * tempLineMargin above its point. The top of the min label sits tempLineMargin below its
     * point, because ascent is negative and subtracting it moves the text down.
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

        drawTempLine(canvas, maxPoints, true);
        drawTempLine(canvas, minPoints, false);
        drawTempLabels(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are overridden: the size is always viewWidth by viewHeight, whatever
        // the parent asks for.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Maps max temperatures into the top half, keeping labelSpace free for the labels: the highest
     * max lands at y = labelSpace and the lowest at viewHeight / 2. Min temperatures go into the
     * bottom half, the lowest at viewHeight - labelSpace. Example: viewHeight 400, labelSpace 40,
     * maxMaxTemp 30, minMaxTemp 20, tmp_max 25 gives maxY = 40 + 160 / 10 * 5 = 120.
     */
    public void setItem(WeatherDailyModel dailyModel) {
        this.dailyModel = dailyModel;
        maxPoints.clear();
        minPoints.clear();
        // halfHeight is the part of each half left after labelSpace, which is one line of label
        // text plus its margin. It is the vertical range each curve can use.
        int labelSpace = (int) Math.ceil(textPaint.descent() - textPaint.ascent()) + tempLineMargin;
        int halfHeight = viewHeight / 2 - labelSpace;

        List<WeatherRespModel.DailyForecastBean> list = dailyModel.model.daily_forecast;
        itemCount = list.size();
        // Example: 7 days at itemWidth 100 give 710, which is 10 pixels beyond the last column.
        viewWidth = itemWidth * list.size() + 10;
        for (int i = 0; i < itemCount; i++) {
            WeatherRespModel.DailyForecastBean forecastBean = list.get(i);
            // Float.parseFloat throws NumberFormatException on non-numeric text and
            // NullPointerException on null, so one bad day aborts the bind.
            float maxTemp = Float.parseFloat(forecastBean.tmp_max);
            float minTemp = Float.parseFloat(forecastBean.tmp_min);
            // The column centre is shifted left by circleRadius. Example: itemWidth 100,
            // circleRadius 5 and i = 2 give 200 + 50 - 5 = 245.
            int x = itemWidth * i + itemWidth / 2 - circleRadius;
            int maxY = (int) (halfHeight / (dailyModel.maxMaxTemp - dailyModel.minMaxTemp) * (dailyModel.maxMaxTemp - maxTemp)) + labelSpace;
            int minY = (int) (halfHeight / (dailyModel.maxMinTemp - dailyModel.minMinTemp) * (dailyModel.maxMinTemp - minTemp)) + viewHeight / 2;

            Point maxPoint = new Point(x, maxY);
            Point minPoint = new Point(x, minY);
            maxPoints.add(maxPoint);
            minPoints.add(minPoint);
        }
        // requestLayout is needed because the width depends on the day count; invalidate alone
        // would not re-measure the view.
        requestLayout();
        invalidate();
    }

    public void setScrollOffset(int scrollOffset) {
    }
}
