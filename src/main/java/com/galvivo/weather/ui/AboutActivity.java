/*
 * Shows the About screen. It sets the layout inside BaseTitleActivity's title wrapper and fills
 * the version line from a format string. It gives the two setting rows ripple feedback and opens
 * each agreement in a web view when its row is tapped.
 */
package com.galvivo.weather.ui;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvivo.weather.api.WebLinks;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.web.NormalWebViewActivity;
import com.galvivo.weather.utils.RippleUtils;
import com.galvivo.weather.widget.SettingItemView;

/**
 * 关于
 */
public class AboutActivity extends BaseTitleActivity {
    @BindView(R.id.tvAppName)
    TextView tvAppName;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.itemService)
    SettingItemView itemService;
    @BindView(R.id.itemPrivacy)
    SettingItemView itemPrivacy;

    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_about);
        setTitleText("关于");

        // The version string is a literal here rather than read from the installed package.
        tvVersion.setText(getString(R.string.version, "1.0.2"));
        RippleUtils.applyRipple(itemService);
        RippleUtils.applyRipple(itemPrivacy);
    }

    /**
     * toPrivacy is bound to itemService and opens the service agreement URL; toService, below,
     * opens the privacy policy.
     */
    @OnClick(R.id.itemService)
    public void toPrivacy() {
        NormalWebViewActivity.start(getContext(), WebLinks.serviceAgreementUrl(), "服务协议");
    }

    @OnClick(R.id.itemPrivacy)
    public void toService() {
        NormalWebViewActivity.start(getContext(), WebLinks.privacyUrl(), "隐私政策");
    }
}
