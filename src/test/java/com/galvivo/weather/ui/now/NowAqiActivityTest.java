/*
 * Checks the air-quality screen for each of two selected cities: the gauge value, one cell per
 * pollutant, and the tip dialog the first cell opens. Two further tests drive AqiTipDialog and
 * NowAirViewHolder directly with a hand-built PM2.5 bean from detail(). They check that the
 * dialog's indicator animation ends within the scale line's width for out-of-range values, and how
 * a cell formats its number.
 */
package com.galvivo.weather.ui.now;

import static com.galvivo.weather.ui.now.NowTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AirDetailRespModel;
import com.galvivo.weather.ui.dialog.AqiTipDialog;
import com.galvivo.weather.ui.now.viewholder.NowAirViewHolder;
import com.galvivo.weather.widget.DashboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The air-quality detail of the selected city, its pollutant cells and their tip dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NowAqiActivityTest {

    @Test
    public void showsGaugeAndPollutantsOfTheSelectedCity() throws Exception {
        LocationModel[] cities = {NowTestSupport.beijing(), NowTestSupport.urumqi()};
        for (int index = 0; index < 2; index++) {
            Activity host = NowTestSupport.host(index, cities);
            // The screen is started without a city argument, so the city comes from the index that
            // host() selected.
            NowAqiActivity.startWithCurrentLocation(host);
            NowAqiActivity screen = NowTestSupport.launched();
            RecyclerView cells = screen.findViewById(R.id.recyclerView);
            // Waits until the pollutant list has rows, which only happens once the air reply has
            // been handled.
            NowTestSupport.settle(() -> cells.getAdapter().getItemCount() > 0);

            AirDetailRespModel.NowBean air = ApiFactory.getApiService().getAirDetail(NowTestSupport.request(cities[index])).blockingFirst().now;
            assertEquals(cities[index].getDescribe(), text(screen, R.id.tvCityName));
            // The gauge keeps its value in DashboardView's private int field "value", read by
            // reflection; renaming that field breaks this test.
            Field value = DashboardView.class.getDeclaredField("value");
            value.setAccessible(true);
            assertEquals(air.aqi, value.getInt(screen.findViewById(R.id.dashboardView)));
            assertEquals(air.aqi_detail.size(), cells.getAdapter().getItemCount());
            // Without a measure and layout pass the RecyclerView creates no holders, and
            // findViewHolderForAdapterPosition would return null.
            NowTestSupport.layout(cells);
            View cell = cells.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(air.aqi_detail.get(0).name, text(cell, R.id.tvName));

            // a cell opens its tip dialog: name, scale points and health tip
            cell.performClick();
            // Runs the posted work so the dialog is showing before getLatestDialog is read.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View tip = dialog.getWindow().getDecorView();
            assertEquals(air.aqi_detail.get(0).name, text(tip, R.id.tvTitleName));
            assertEquals(air.aqi_detail.get(0).tip, text(tip, R.id.tvSuggestion));
            // tvValue7 shows the seventh scale point (index 6), e.g. a points list ending in 500
            // gives "500".
            assertEquals(String.valueOf(air.aqi_detail.get(0).points.get(6)), text(tip, R.id.tvValue7));
        }
    }

    /**
     * Every bean has the same seven scale points, from 0 to 500; only the value differs between
     * calls.
     */
    private static AirDetailRespModel.NowBean.AqiDetailBean detail(double value) {
        AirDetailRespModel.NowBean.AqiDetailBean bean = new AirDetailRespModel.NowBean.AqiDetailBean();
        bean.name = "细颗粒物";
        bean.label = "PM2.5";
        bean.desc = "优";
        bean.tip = "空气很好";
        bean.value = value;
        bean.points = Arrays.asList(0, 35, 75, 115, 150, 250, 500);
        return bean;
    }

    /** Values below the first and above the last point keep the indicator on the scale. */
    @Test
    public void indicatorStaysOnTheScale() throws Exception {
        Activity host = NowTestSupport.host(0, NowTestSupport.beijing());
        // The values -5 and 600 lie below the first point (0) and above the last point (500); 0
        // sits exactly on the first point.
        for (double value : new double[]{-5, 0, 600}) {
            Dialog dialog = AqiTipDialog.createAqiTipDialog(host, detail(value));
            shadowOf(Looper.getMainLooper()).idle();
            View tip = dialog.getWindow().getDecorView();
            // The end x of the indicator's TranslateAnimation is read from the platform's private
            // field mToXValue, because the class has no getter for it.
            TranslateAnimation move = (TranslateAnimation) tip.findViewById(R.id.llAqiDesc).getAnimation();
            Field toX = TranslateAnimation.class.getDeclaredField("mToXValue");
            toX.setAccessible(true);
            float x = toX.getFloat(move);
            int width = tip.findViewById(R.id.llLine).getWidth();
            // The failure message pairs value and offset, e.g. "600.0 -> x", so the value that
            // left the range is visible.
            assertTrue(value + " -> " + x, x >= -width && x <= width);
            // Each dialog is closed before the next value creates another.
            dialog.dismiss();
        }
    }

    /** A pollutant value keeps its digits; only a whole number's ".0" goes. */
    @Test
    public void cellValueFormat() throws Exception {
        Activity host = NowTestSupport.host(0, NowTestSupport.beijing());
        NowAirViewHolder holder = new NowAirViewHolder(host, new FrameLayout(host));
        // 1.05 must keep both decimals, while 35.0 drops only its ".0" to show "35".
        holder.setData(detail(1.05));
        assertEquals("1.05", text(holder.itemView, R.id.tvValue));
        holder.setData(detail(35.0));
        assertEquals("35", text(holder.itemView, R.id.tvValue));
    }
}
