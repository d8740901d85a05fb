/*
 * Binds the home page's DailyViewHolder in a plain activity with a forecast from NowTestSupport,
 * then checks the size and drawing of the two daily strips. bind() first lays the holder out
 * empty, asserting the strip is 0 wide. It then sets the data and idles again, so both tests cover
 * data arriving after the first layout. The first test checks the strip widens to one item width
 * per day, and that a wrap_content DailyView measures 750 px tall. The second draws DailyView2
 * onto a recording Canvas and checks label sizes and dot positions.
 */
package com.galvivo.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.weather.WeatherDailyModel;
import com.galvivo.weather.ui.main.AppTestSupport;
import com.galvivo.weather.ui.main.viewholder.DailyViewHolder;
import com.galvivo.weather.ui.now.NowTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily forecast strips, fed the stand-in's forecast as the home page's daily card binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyViewsTest {

    /** Binds the home card's holder after it was laid out empty, as a refresh rebinds it. */
    private static WeatherDailyModel bind(Activity activity) throws Exception {
        AppTestSupport.setUp();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        DailyViewHolder holder = new DailyViewHolder(activity, root);
        root.addView(holder.itemView);
        // Idling finishes the first layout pass with no data, which the width-0 check below relies
        // on.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.findViewById(R.id.dailyView).getWidth());
        WeatherDailyModel model = new WeatherDailyModel(NowTestSupport.weather(AppTestSupport.city("北京市", "北京市", "朝阳区")));
        holder.setData(model);
        // A second idle lets the strip lay out again with the forecast set.
        shadowOf(Looper.getMainLooper()).idle();
        return model;
    }

    @Test
    public void dataSetAfterLayoutWidensTheStripAndAFreeHeightTakesTheDefault() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int days = bind(activity).model.daily_forecast.size();
        View daily = activity.findViewById(R.id.dailyView);
        // Width is item width times days; for example, 7 days at a 100 px item width give 700 px.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.daily_item_width) * days, daily.getWidth());

        AttributeSet wrap = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_height, "wrap_content").build();
        DailyView free = new DailyView(activity, wrap);
        // measure(0, 0) passes UNSPECIFIED with size 0 for both sides, so the wrap_content height
        // comes from the view's own default, 750 px.
        free.measure(0, 0);
        assertEquals(750, free.getMeasuredHeight());
    }

    /** The second strip draws its labels with a size and its temperature dots below the top edge. */
    @Test
    public void secondStripDrawsLabelsAndPlacesTheDots() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeatherDailyModel model = bind(activity);
        // A second strip is fed the same model, measured unconstrained and laid out at its own
        // measured size.
        DailyView2 strip = new DailyView2(activity, null);
        strip.setItem(model);
        strip.measure(0, 0);
        strip.layout(0, 0, strip.getMeasuredWidth(), strip.getMeasuredHeight());
        List<Float> textSizes = new ArrayList<>();
        List<Float> dotYs = new ArrayList<>();
        // This Canvas subclass records each drawText size and drawCircle centre y instead of
        // drawing them.
        strip.draw(new Canvas(Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                textSizes.add(paint.getTextSize());
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                dotYs.add(cy);
            }
        });
        // Two circles are expected per forecast day, for example 14 for a 7-day forecast.
        assertEquals(model.model.daily_forecast.size() * 2, dotYs.size());
        for (float size : textSizes) {
            assertTrue(size > 0);
        }
        for (float y : dotYs) {
            // Each dot's y lies strictly between 0 and the strip's height, so no dot sits on or
            // beyond either edge.
            assertTrue(y > 0 && y < strip.getHeight());
        }
    }
}
