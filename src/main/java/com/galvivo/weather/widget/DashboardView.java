/*
 * Draws an air-quality gauge of a fixed size: a 266-degree arc with a 94-degree gap centred at the
 * bottom, with scale labels around it. setValue maps a value to a sweep angle over six equal bands
 * and starts an animation. Each animation frame stores the current angle and redraws the view.
 * onDraw draws the background arc and the labels, then the coloured progress arc and the value
 * text, but only when the value is above zero.
 */
package com.galvivo.weather.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.utils.ActivityUtils;

/**
 * 描述	     空气质量仪表盘
 */

public class DashboardView extends View {

    //数值对应的扫过角度
    private int sweepAngle;
    //圆弧画笔
    private Paint arcPaint;
    private Paint textPaint;
    private int progressColor;
    private int arcColor;
    //动画即时角度
    private float animatedSweep;

    //范围框坐标
    private int arcLeft;
    private int arcTop;
    private int arcRight;
    private int arcBottom;
    //范围框对象
    private RectF arcRect;

    //中心坐标
    private int centerX;
    private int centerY;

    private int strokeWidth;
    //半径
    private int radius;
    //字体尺寸
    private int valueTextSize;
    private int labelTextSize;
    //控件的实际需要尺寸
    private int viewWidth;
    private int viewHeight;
    //空缺角度
    private int gapAngle=94;
    //空气质量数值
    private int value;
    //空气质量等级文字
    private String levelText;

    public DashboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSizes();
    }
    /**
     * 绘制空气质量数值和等级文本
     */
    private void drawValueText(Canvas canvas) {
        textPaint.setFakeBoldText(true);
        //定义第一行的字体和大小
        textPaint.setTextSize(valueTextSize);
        //大字体的descent
        float v = textPaint.getFontMetrics().descent;
        //数值绘制在圆心下方12dp
        float y=centerY +(ActivityUtils.dp2px(getContext(), 12));
        canvas.drawText(value + "", centerX, y, textPaint);
        //绘制等级文字
        textPaint.setTextSize(labelTextSize);
        textPaint.setFakeBoldText(false);
        y = y + v - ActivityUtils.dp2px(getContext(), 2) - (textPaint.getFontMetrics().ascent);
        canvas.drawText(levelText, centerX, y, textPaint);
    }

    /**
     * 绘制刻度标示文字
     */
    private void drawScaleLabels(Canvas canvas) {
        float gap;
        float textGap;
        float textAscent;

        //按小字尺寸计算一行文字的高度，再加上1dp间距
        textPaint.setTextSize(ActivityUtils.dp2px(getContext(), 8));
        gap = ActivityUtils.dp2px(getContext(), 1);
        // Despite its name, this holds the full 8dp line height plus 1dp. It is added to each
        // number's baseline to place the caption.
        textAscent = textPaint.getFontMetrics().descent
                - textPaint.getFontMetrics().ascent;
        textAscent += gap;

        //0 左下端点外侧
        int x = centerX - (int) (Math.sin(Math.toRadians(gapAngle / 2f)) * radius);
        x -= ActivityUtils.dp2px(getContext(), 15);
        int y=arcBottom  - ActivityUtils.dp2px(getContext(), 16);
        y -= ActivityUtils.dp2px(getContext(), 8);
        String label = "0";

        textGap = ActivityUtils.dp2px(getContext(), 10);
        textPaint.setTextSize(textGap);
        canvas.drawText(label,x,y, textPaint);
        textGap = ActivityUtils.dp2px(getContext(), 8);
        textPaint.setTextSize(textGap);
        canvas.drawText("健康", x, y+textAscent, textPaint);

        //500 右下端点外侧
        x = centerX + (int) (Math.sin(Math.toRadians(gapAngle / 2f)) * radius);
        x += ActivityUtils.dp2px(getContext(), 20);
        textGap = ActivityUtils.dp2px(getContext(),10);
        textPaint.setTextSize(textGap);
        label = "500";
        canvas.drawText(label, x, y, textPaint);
        textGap = ActivityUtils.dp2px(getContext(), 8);
        textPaint.setTextSize(textGap);
        canvas.drawText("严重", x, y+textAscent, textPaint);

        //50 左侧
        x = arcLeft - ActivityUtils.dp2px(getContext(),14);
        y = arcTop + radius - ActivityUtils.dp2px(getContext(), 4.5f);

        textGap = ActivityUtils.dp2px(getContext(), 10);
        textPaint.setTextSize(textGap);
        label = "50";
        canvas.drawText(label,x , y, textPaint);
        textGap = ActivityUtils.dp2px(getContext(), 8);
        textPaint.setTextSize(textGap);
        canvas.drawText("优", x, y+textAscent, textPaint);

        //300 右侧
        x = arcRight + ActivityUtils.dp2px(getContext(),16);
        textGap = ActivityUtils.dp2px(getContext(), 10);
        textPaint.setTextSize(textGap);
        label = "300";
        canvas.drawText(label,x , y, textPaint);
        textGap = ActivityUtils.dp2px(getContext(), 8);
        textPaint.setTextSize(textGap);
        canvas.drawText("重度", x, y+textAscent, textPaint);

        //100 左上
        x = centerX - (int)(
                Math.cos(Math.toRadians(gapAngle/2f)) * radius)
                - ActivityUtils.dp2px(getContext(),14);
        y = centerY-(int)(
                Math.sin(Math.toRadians(gapAngle/2f)) * radius)
                - ActivityUtils.dp2px(getContext(),8);
        textGap = ActivityUtils.dp2px(getContext(), 10);
        textPaint.setTextSize(textGap);
        label = "100";
        canvas.drawText(label,x , y, textPaint);
        textGap = ActivityUtils.dp2px(getContext(), 8);
        textPaint.setTextSize(textGap);
        canvas.drawText("良", x, y+textAscent, textPaint);

        //200 右上
        x = centerX + (int)(
                Math.cos(Math.toRadians(gapAngle/2f)) * radius)
                + ActivityUtils.dp2px(getContext(),16);
        textGap = ActivityUtils.dp2px(getContext(), 10);
        textPaint.setTextSize(textGap);
        label="200";
        canvas.drawText(label,x , y, textPaint);
        textGap = ActivityUtils.dp2px(getContext(), 8);
        textPaint.setTextSize(textGap);
        canvas.drawText("中度", x, y+textAscent, textPaint);

        //150 顶部中间
        int labelY = this.arcTop-(int)textPaint.getFontMetrics().descent - ActivityUtils.dp2px(getContext(),16);
        textGap = ActivityUtils.dp2px(getContext(), 10);
        textPaint.setTextSize(textGap);
        label = "150";
        canvas.drawText(label, centerX, labelY, textPaint);
        textGap = ActivityUtils.dp2px(getContext(), 8);
        textPaint.setTextSize(textGap);
        canvas.drawText("轻度", centerX, labelY+textAscent, textPaint);

    }

    /**
     * The positions are fixed at construction, independent of the measured size. At one pixel per
     * dp the arc box runs from (24, 29) to (180, 185) and its center is (102, 107).
     */
    private void initSizes() {
        arcColor = getResources().getColor(R.color.trans20_white);
        viewWidth=ActivityUtils.dp2px(getContext(), 205);
        viewHeight=ActivityUtils.dp2px(getContext(), 185);
        radius=ActivityUtils.dp2px(getContext(), 78);
        strokeWidth=ActivityUtils.dp2px(getContext(), 5);
        //数值字体尺寸
        valueTextSize =ActivityUtils.dp2px(getContext(), 48);
        //文字描述字体尺寸
        labelTextSize = ActivityUtils.dp2px(getContext(), 16);
        //上下左右边界
        arcLeft=viewWidth/2-radius;
        arcRight=arcLeft+2*radius;
        arcTop=ActivityUtils.dp2px(getContext(), 29);
        arcBottom=arcTop+2*radius;
        //圆心坐标
        centerX=viewWidth/2;
        centerY=arcTop+radius;

        Log.e("DashboardView", "mCircleLeft:"+arcLeft);
        Log.e("DashboardView", "mCircleRight:"+arcRight);
        Log.e("DashboardView", "mCircleTop:"+arcTop);
        Log.e("DashboardView", "mCircleBottom:"+arcBottom);
        Log.e("DashboardView", "mCircleCenterX:"+centerX);
        Log.e("DashboardView", "mCircleCenterY:"+centerY);
        //圆弧的外接正方形
        arcRect = new RectF(
                arcLeft,
                arcTop,
                arcRight,
                arcBottom
        );

        //主画笔
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        //字体画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //画笔在x轴居中
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setTextAlign(Paint.Align.CENTER);

    }
    /**
     * Maps the value to an angle by linear interpolation inside its band. 200 to 300 and 300 to
     * 500 are wider bands with the same 44 degrees. For example, 75 gives 44 + 44 * 25 / 50 = 66,
     * and 250 gives 176 + 44 * 50 / 100 = 198. Integer division truncates. Values of 500 or more
     * fill the whole 266 degrees.
     */
    public void setValue(int value, String levelText, int color){
        this.value = value;
        this.levelText = levelText;
        //每一档对应的角度
        int everyAngle = (360 - gapAngle) / 6;

        if(value <= 50){
            sweepAngle = 0 +  everyAngle * value / 50;
        }else if(value <= 100){
            sweepAngle = everyAngle +  everyAngle * (value - 50) / 50;
        }else if(value <= 150){
            sweepAngle = everyAngle * 2 + everyAngle * (value - 100) / 50;
        }else if(value <= 200){
            sweepAngle = everyAngle * 3 + everyAngle * (value - 150) / 50;
        }else if(value <= 300){
            sweepAngle = everyAngle * 4 + everyAngle * (value - 200) / 100;
        }else if(value < 500){
            sweepAngle = everyAngle * 5 + everyAngle * (value - 300) / 200;
        }else{
            sweepAngle = 360 - gapAngle;
        }
        this.progressColor = color;
        startAnimation();
    }
    /**
     * Animates animatedSweep from 0 to sweepAngle over 500 ms, accelerating.
     */
    public void startAnimation(){
        animatedSweep=0;
        ValueAnimator animator = ValueAnimator.ofFloat(0,sweepAngle);
        animator.setDuration(500).start();
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator val) {
                animatedSweep=(float) val.getAnimatedValue();
                invalidate();
            }
        });
    }
    /**
     * 描述	      画底部圆弧、刻度文字，以及进度圆弧和数值
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Log.e("DashboardView", "onDraw--->");
        //起始角度：从正下方偏过空缺角度的一半
        float startX = 90;
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        //画底线
        arcPaint.setColor(arcColor);
        startX += gapAngle / 2;
        canvas.drawArc(arcRect, startX, 360 - gapAngle, false, arcPaint);
        //画文字
        drawScaleLabels(canvas);
        //画进度线
        if(value > 0){
            arcPaint.setColor(progressColor);
            canvas.drawArc(arcRect, startX, animatedSweep, false, arcPaint);
            //画文字
            drawValueText(canvas);
        }
    }
    @Override
    protected void onMeasure(int MeasureSpecWidth, int MeasureSpecHeight) {
        super.onMeasure(MeasureSpecWidth, MeasureSpecHeight);
        // Ignores the parent's constraints and always uses the 205 by 185 dp size.
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
