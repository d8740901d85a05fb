package com.galvivo.weather.desk;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseTitleActivity;

/**
 * Configure screen of the 5x1 and 5x2 widgets: shows a sample preview of the widget
 * (include51 or include52, filled by initData) and, on "add", draws the widget and hands the
 * launcher RESULT_OK with the widget id so it is placed.
 */
public abstract class BaseWidgetSetActivity extends BaseTitleActivity {

    @BindView(R.id.include51)
    View include51;
    @BindView(R.id.include52)
    View include52;

    /**
     * Fills the preview of this screen's widget type.
     */
    public abstract void initData();

    /**
     * The WIDGET_TYPE_x_y this screen configures.
     */
    public abstract String getWidgetType();

    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_widget_set);
        setTitleText(getString(R.string.widget_set_title));
        setRightText(R.string.widget_set_add);
        boolean is51 = "WIDGET_TYPE_5_1".equals(getWidgetType());
        include51.setVisibility(is51 ? View.VISIBLE : View.GONE);
        include52.setVisibility(is51 ? View.GONE : View.VISIBLE);
        initData();
    }

    @Override
    public void onRightClick() {
        WeatherWidgetUtil.updateWidget(getApplicationContext(), getWidgetType());
        int appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        finish();
    }
}
