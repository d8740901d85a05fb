/*
 * Builds a humidity tip by hand and binds it to a NowTempViewHolder, then checks the value the
 * cell shows. Clicking the cell opens a dialog with the tip's name and long text. The dialog's
 * help icon must start an activity whose KEY_URL and KEY_TITLE extras carry the tip's wiki link
 * and name.
 */
package com.galvivo.weather.ui.now;

import static com.galvivo.weather.ui.now.NowTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.CityNowRespModel;
import com.galvivo.weather.ui.now.viewholder.NowTempViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A current-conditions tip cell opens NowTipDialog with its name, long text and help link.
 */
@RunWith(RobolectricTestRunner.class)
public class NowTipDialogTest {

    @Test
    public void tipCellOpensDialogWithHelpLink() throws Exception {
        Activity host = NowTestSupport.host(0, NowTestSupport.beijing());
        CityNowRespModel.NowBean.TipsBean tip = new CityNowRespModel.NowBean.TipsBean();
        tip.type = "hum";
        tip.name = "相对湿度";
        tip.value = "45%";
        tip.short_desc = "舒适";
        tip.long_desc = "空气湿度适中，体感舒适。";
        // The help link points at a page under the server that host() set up.
        tip.wiki = NowTestSupport.server.baseUrl() + "files/wiki/now-hum.html";
        // A bare FrameLayout serves only as the parent for inflating the cell; no list is
        // involved.
        NowTempViewHolder cell = new NowTempViewHolder(host, new FrameLayout(host));
        cell.setData(tip);
        assertEquals("45%", text(cell.itemView, R.id.tvValue));

        cell.itemView.findViewById(R.id.rlParent).performClick();
        // Runs the posted work so the dialog is showing before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(tip.name, text(dialog, R.id.tvTitle));
        assertEquals(tip.long_desc, text(dialog, R.id.tvSuggestion));
        // The help click must start a page whose extras carry the wiki link and the tip's name as
        // its title.
        dialog.findViewById(R.id.ivHelp).performClick();
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(tip.wiki, help.getStringExtra("KEY_URL"));
        assertEquals(tip.name, help.getStringExtra("KEY_TITLE"));
    }
}
