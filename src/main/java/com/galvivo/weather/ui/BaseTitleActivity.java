/*
 * Wraps each subclass layout in a shared title bar. setContentView inflates the title container,
 * puts the requested layout inside its content frame and installs the whole tree. The bound title
 * views then serve helpers that set text, visibility and color. One click handler routes the five
 * title buttons to overridable hooks; back defaults to onBackPressed and close to finish.
 */
package com.galvivo.weather.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvivo.weather.common.R;
import com.galvivo.weather.common.R2;
import com.galvivo.weather.presenter.Presenter;

public abstract class BaseTitleActivity<T extends Presenter> extends SwipeBackBaseActivity<T> {

    @BindView(R2.id.rlTitle)
    protected RelativeLayout rlTitle;
    @BindView(R2.id.vTranslucent)
    View vTranslucent;
    @BindView(R2.id.imgBack)
    ImageView imgBack;
    @BindView(R2.id.imgClose)
    ImageView imgClose;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R2.id.tvRightAction)
    TextView tvRightAction;
    @BindView(R2.id.imgRight)
    ImageView imgRight;
    @BindView(R2.id.tvLeftAction)
    TextView tvLeftAction;
    @BindView(R2.id.vBottomLine)
    View vBottomLine;
    @BindView(R2.id.contentView)
    FrameLayout contentView;
    /**
     * Holds what inflate returns with attachToRoot true, which is the content FrameLayout itself
     * rather than the root of the subclass layout.
     */
    View contentRootView;

    @OnClick({R2.id.imgBack, R2.id.imgClose, R2.id.imgRight, R2.id.tvLeftAction, R2.id.tvRightAction})
    public final void titleClick(View view) {
        int id = view.getId();
        if (id == R.id.imgClose) {
            closeActivity();
        } else if (id == R.id.imgBack) {
            onTitleBack();
        } else if (id == R.id.imgRight) {
            onRightImageClick();
        } else if (id == R.id.tvLeftAction) {
            onLeftClick();
        } else if (id == R.id.tvRightAction) {
            onRightClick();
        }
    }

    public void closeActivity() {
        finish();
    }

    //设置关闭按钮的显示
    public void setCloseVisible(boolean visible) {
        imgClose.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightText(@StringRes int resId) {
        // Unlike setRightText(String), this does not check for null and always shows the action.
        tvRightAction.setText(resId);
        tvRightAction.setVisibility(View.VISIBLE);
    }

    public void setRightText(String title) {
        // Returns quietly when the view is not bound.
        if (tvRightAction == null) {
            return;
        }
        // Null or empty text hides the action instead of showing a blank button.
        if (TextUtils.isEmpty(title)) {
            tvRightAction.setVisibility(View.GONE);
        } else {
            tvRightAction.setText(title);
            tvRightAction.setVisibility(View.VISIBLE);
        }
    }

    public void onRightImageClick() {

    }

    public void onLeftClick() {

    }

    public void onRightClick() {

    }

    public void setTitleText(String title) {
        if (rlTitle == null) {
            return;
        }
        // An empty title hides the title text view entirely.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void onTitleBack() {
        onBackPressed();
    }

    public void setTitleBarVisible(boolean visible) {
        rlTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so layout params on the container's root are not applied;
        // the container then becomes the activity's whole content view.
        LinearLayout containerView = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_base_title, null);
        FrameLayout contentLayout = (FrameLayout) containerView.findViewById(R.id.contentView);
        contentRootView = getLayoutInflater().inflate(layoutResID, contentLayout, true);
        // The parent's setContentView is called with a View, so this override does not call itself
        // again.
        super.setContentView(containerView);
    }

    @Override
    public void setTitleColor(@ColorRes int color) {
        // Takes a color resource id and resolves it, unlike Activity.setTitleColor, which takes a
        // color value.
        rlTitle.setBackgroundColor(getResources().getColor(color));
    }
}
