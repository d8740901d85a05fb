/*
 * Opens a titled screen that hosts a news-list fragment for one category: start packs the title
 * and type id into the intent, and createActivity reads them back and adds the fragment once.
 */
package com.galvivo.weather.ui.web;

import android.content.Context;
import android.content.Intent;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseTitleActivity;
import com.galvivo.weather.ui.main.NewsListWebViewFragment;

public class BaiduTypeNewsActivity extends BaseTitleActivity {

    public static void start(Context context, String title, int typeId) {
        Intent intent = new Intent(context, BaiduTypeNewsActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_TYPE_ID", typeId);
        context.startActivity(intent);
    }

    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_baidu_type);
        Intent intent = getIntent();
        String title = intent.getStringExtra("EXTRA_TITLE");
        setTitleText(title);
        // Without the extra, the type id defaults to 1022.
        int typeId = intent.getIntExtra("EXTRA_TYPE_ID", 1022);
        // When the activity is recreated, the fragment manager restores the existing fragment, so
        // a new one is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.contentView) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.contentView, NewsListWebViewFragment.newInstance(typeId,title,false)).commit();
        }
    }
}
