package com.galvivo.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galvivo.weather.meng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A title screen (AboutActivity) through the base classes: its layout sits in the shared title
 * bar, inside the swipe-back layout, and the title's back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTitleActivityTest {

    @Test
    public void titleBarShowsTitleAndBackCloses() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(activity.findViewById(R.id.tvVersion).isShown());
        View decorChild = ((android.view.ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        assertSame(activity.getSwipeBackLayout(), decorChild);

        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
