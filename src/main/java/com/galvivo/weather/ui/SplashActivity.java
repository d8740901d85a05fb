package com.galvivo.weather.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galvivo.weather.common.AppState;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.city.AddCityActivity;
import com.galvivo.weather.ui.dialog.AgreementDialog;
import com.galvivo.weather.ui.guide.GuideActivity;
import com.galvivo.weather.ui.main.MainActivity;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.PrefsUtils;

/**
 * Launcher and restart target (the widgets start it too, with KEY_IS_FROM_WIDGET). A first run
 * shows the privacy agreement; then the guide on a first start, else the add-city screen when no
 * city is saved, else the weather page.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // shouldShowAgreement reads the first-start flag that isFirstStart clears, so it is asked
        // first.
        if (PrefsUtils.shouldShowAgreement(this)) {
            AgreementDialog.showAgreementDialog(this, this::goNext);
        } else {
            goNext();
        }
    }

    private void goNext() {
        if (AppPreferences.isFirstStart(this)) {
            // A first start marks a new user, who sees the news tab (YZApplication reads the mark).
            AppPreferences.setNewsTabShown(this);
            AppState.isNewUser = true;
            startActivity(new Intent(this, GuideActivity.class));
        } else if (WeatherCache.getCities(this).isEmpty()) {
            AddCityActivity.start(this, SplashActivity.class.getSimpleName());
        } else {
            MainActivity.start(this, "PAGE_WEATHER");
        }
        finish();
    }
}
