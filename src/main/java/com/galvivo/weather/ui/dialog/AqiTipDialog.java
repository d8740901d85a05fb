/*
 * Builds and shows the air-quality detail dialog: a titled AQI value, a coloured level label that
 * slides along a seven-point scale, and a health suggestion. createAqiTipDialog inflates the
 * layout, and AqiTipViewHolder binds the views and writes the seven scale labels; the method then
 * fills text and colours from the detail bean. Work that needs real sizes waits in one-shot global
 * layout listeners, because widths are zero before the first layout pass: placing the indicator,
 * insetting the centre line and aligning the suggestion. animateIndicator computes the indicator
 * position from screen coordinates and applies it as a one-second translate animation.
 */
package com.galvivo.weather.ui.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AirDetailRespModel;
import com.galvivo.weather.utils.DialogUtil;
import com.galvivo.weather.utils.HelpLinkUtils;
import com.galvivo.weather.utils.WeatherViewUtils;

import java.util.List;

public class AqiTipDialog {

    /**
     * 计算指示器位置，根据当前AQI值所在区间 和 具体值计算
     * @param indicatorView 指示器 view
     * @param llAqiDesc 指示器父布局
     * @param value 当前实际数据AQI值
     * @param points 7个点的AQI值数组
     */
    private static void animateIndicator(final View indicatorView, final LinearLayout llAqiDesc,
                                         final double value, List<Integer> points) {

        /* 计算AQI所在区间，pointIndex为AQI对应 指示器区间 位于 points 数组的下标*/
        int pointIndex = 0, AQI1 = 0, AQI2 = 0;
        // Only a value of exactly 0 takes the else branch, which uses the first segment. With a
        // non-negative first point, the clamp below then gives an offset of 0, so the indicator
        // sits on the first point.
        if (value != (double) 0) {
            for (int i = 1; i < points.size(); i++) {
                // The first point at or above value closes the segment. A value equal to a point
                // lands at the right end of the segment below it. Example: points [0,50,100,...]
                // with value 100 gives pointIndex 1 and a full segment offset. A value at or below
                // the first point falls in the first segment, one above the last in the last.
                if (value <= points.get(i) || i == points.size() - 1) {
                    // pointIndex counts the whole segments to the left of the indicator. AQI1 and
                    // AQI2 bound the segment that the value is interpolated within.
                    pointIndex = i - 1;
                    AQI1 = points.get(pointIndex);
                    AQI2 = points.get(i);
                    break;
                }
            }
        } else {
            AQI1 = points.get(0);
            AQI2 = points.get(1);
        }
        // 1、计算总宽度 和 单个区间的距离
        final int width = llAqiDesc.getWidth();
        // Seven points make six equal segments. Integer division drops the remainder: a width of
        // 605 gives 100 px per segment.
        final int everyWidth = width / 6;
        // 2、计算父布局距离屏幕左边的距离
        int[] location = new int[2];
        // Both positions are read in screen coordinates. Their difference measures the scale's
        // left edge from the indicator's current left edge, which is the frame the translate
        // animation works in.
        llAqiDesc.getLocationOnScreen(location);
        int left = location[0];

        int[] locationParentView = new int[2];
        indicatorView.getLocationOnScreen(locationParentView);
        int viewLeft = locationParentView[0];

        // 3、计算当前aqi具体距离区间左边的距离
        float alltotal = AQI2 - AQI1; // 整个区间总数
        // alltotal is a float, so the division keeps its fraction. Example: everyWidth 100, value
        // 75, AQI1 50, AQI2 100 gives 100 * 25 / 50 = 50 px into the segment.
        // The value is held to the segment, so the indicator stays on the scale.
        double average =  (everyWidth * (Math.max(AQI1, Math.min(AQI2, value)) - AQI1)) / alltotal;

        // 4、计算得出指示器具体位置
        int x = left - viewLeft + pointIndex * everyWidth - indicatorView.getWidth() / 2;

        // x puts the indicator's centre on the left end of the chosen segment. Example: left 40,
        // viewLeft 60, pointIndex 1, everyWidth 100 and an indicator 30 px wide give 40 − 60 + 100
        // − 15 = 65. Adding an in-segment offset of 50 gives a total shift of 115 px.
        Log.d("calculateLocation","area:" + pointIndex);
        Log.d("calculateLocation","areaStartValue:" + AQI1);
        Log.d("calculateLocation","areaEndValue:" + AQI2);
        Log.d("calculateLocation","width:" + width);
        Log.d("calculateLocation","everyWidth:" + everyWidth);
        Log.d("calculateLocation","left:" + left);
        Log.d("calculateLocation","viewLeft:" + viewLeft);
        Log.d("calculateLocation","x:" + x);
        Log.d("calculateLocation","diffValue:" + alltotal);
        Log.d("calculateLocation","diffX:" + average);
        Log.d("calculateLocation","view.getWidth():"+ indicatorView.getWidth()/2);

        // 5、设置动画
        TranslateAnimation animation = new TranslateAnimation(0, (int)average + x, 0, 0);
        // Fill-after keeps the view drawn at the end position once the 1000 ms have passed;
        // without it the indicator would jump back. Only the drawing moves, not the view's layout
        // position.
        animation.setDuration(1000);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        indicatorView.setAnimation(animation);
        animation.startNow();

    }

    /**
     * The holder reads detail.points[0] to [6], so fewer than seven points throws. The dialog is
     * passed to DialogUtil.showMediumDialog before it is returned.
     */
    public static AlertDialog createAqiTipDialog(final Context context, final AirDetailRespModel.NowBean.AqiDetailBean detail) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_aqi_tip, null);
        final AqiTipViewHolder viewHolder = new AqiTipViewHolder(view, detail);

        // AQI等级文案
        viewHolder.tvAqiDesc.setText(WeatherViewUtils.getAirQualityLevelText(detail.desc));

        // 根据空气质量设置背景
        WeatherViewUtils.setAirQualityBackground(viewHolder.tvAqiDesc, detail.desc);
        // The label and the triangle get the same level background, so the pointer matches the
        // label's colour.
        WeatherViewUtils.setAirQualityBackground(viewHolder.vTriangle, detail.desc);

        // 更新空气质量指示器的位置
        viewHolder.tvAqiDesc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the indicator animates once; a later layout
                // pass would otherwise restart the slide.
                viewHolder.tvAqiDesc.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // llAqiDesc is the view that moves and llLine is the scale it is measured against,
                // so llLine's width sets the segment size.
                animateIndicator(viewHolder.llAqiDesc, viewHolder.llLine, detail.value, detail.points);
            }
        });

        // AQI类型
        WeatherViewUtils.setUnitText(context, viewHolder.tvTitleLabel, detail.label);

        // AQI 空气质量
        viewHolder.tvTitleName.setText(detail.name);
        HelpLinkUtils.bindHelpLink(context,viewHolder.ivHelp, detail.name, detail.wiki);

        // 调整中间线条的边距
        viewHolder.llLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewHolder.llLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int width = viewHolder.llLine.getWidth();
                // The cast requires llLineCenter's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams)viewHolder.llLineCenter.getLayoutParams();
                // A width/12 margin is half a segment (width/6) on each side: a width of 600 gives
                // 50 px left and right.
                pm.setMargins(width/12,0,width/12,0);

                viewHolder.llLineCenter.setLayoutParams(pm);
            }
        });

        // 健康建议
        viewHolder.tvSuggestion.setText(detail.tip);
        viewHolder.tvSuggestion.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewHolder.tvSuggestion.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                TextPaint paint = viewHolder.tvSuggestion.getPaint();
                paint.setTextSize(viewHolder.tvSuggestion.getTextSize());
                // The paint is first set to the view's text size, so the measurement matches what
                // is drawn. The tip is measured as a single unwrapped line. If it is wider than
                // the view minus 20 px, it will wrap and is left aligned; otherwise it is centred.
                // Example: a 300 px view and 290 px of text gives 290 > 280, so the text is left
                // aligned.
                if ((int) paint.measureText(detail.tip) > viewHolder.tvSuggestion.getWidth() - 20) {
                    viewHolder.tvSuggestion.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else {
                    viewHolder.tvSuggestion.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransAlertDialog).setCancelable(true);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        DialogUtil.showMediumDialog(context, dialog);

        return dialog;
    }

    /**
     * Its fields stay null until ButterKnife.bind in the constructor fills them.
     */
    static class AqiTipViewHolder {

        @BindView(R.id.ivHelp)
        ImageView ivHelp;
        @BindView(R.id.tvTitleLabel)
        TextView tvTitleLabel;
        @BindView(R.id.tvTitleName)
        TextView tvTitleName;
        @BindView(R.id.tvAqiDesc)
        TextView tvAqiDesc;
        @BindView(R.id.vTriangle)
        TextView vTriangle;
        @BindView(R.id.llAqiDesc)
        LinearLayout llAqiDesc;
        @BindView(R.id.tvValue1)
        TextView tvValue1;
        @BindView(R.id.tvValue2)
        TextView tvValue2;
        @BindView(R.id.tvValue3)
        TextView tvValue3;
        @BindView(R.id.tvValue4)
        TextView tvValue4;
        @BindView(R.id.tvValue5)
        TextView tvValue5;
        @BindView(R.id.tvValue6)
        TextView tvValue6;
        @BindView(R.id.tvValue7)
        TextView tvValue7;
        @BindView(R.id.llPoint)
        RelativeLayout llPoint;
        @BindView(R.id.llLine)
        LinearLayout llLine;
        @BindView(R.id.llLineCenter)
        LinearLayout llLineCenter;
        @BindView(R.id.tvSuggestion)
        TextView tvSuggestion;

        public AqiTipViewHolder(View v, AirDetailRespModel.NowBean.AqiDetailBean detail) {

            ButterKnife.bind(this, v);

            // List.get throws if detail.points has fewer than seven entries. A null entry is shown
            // as the text null.
            tvValue1.setText("" + String.valueOf(detail.points.get(0)));
            tvValue2.setText("" + String.valueOf(detail.points.get(1)));
            tvValue3.setText("" + String.valueOf(detail.points.get(2)));
            tvValue4.setText("" + String.valueOf(detail.points.get(3)));
            tvValue5.setText("" + String.valueOf(detail.points.get(4)));
            tvValue6.setText("" + String.valueOf(detail.points.get(5)));
            tvValue7.setText("" + String.valueOf(detail.points.get(6)));
        }
    }
}
