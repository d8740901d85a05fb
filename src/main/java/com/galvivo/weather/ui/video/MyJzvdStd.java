/*
 * Wraps the JzvdStd player to add debug logging under the tag JZVD for clicks, playback start,
 * blank-area taps, seek-bar release, surface gestures, fullscreen changes and completion, and to
 * send an analytics event when playback fails. Each override calls the base method first, so the
 * player's own handling runs before any logging or reporting.
 */
package com.galvivo.weather.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.orhanobut.logger.Logger;

import cn.jzvd.JzvdStd;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.BaseRequestModel;
import com.galvivo.weather.model.MyBaseRequestModel;
import com.galvivo.weather.utils.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout returned here is the one the base player inflates for its controls.
     */
    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the fullscreen and start ids are logged; every other view id gets the base handling
        // alone.
        int i = v.getId();
        if (i == R.id.fullscreen) {
            Logger.t("JZVD").d("onClick: fullscreen button");
        } else if (i == com.bun.miitmdid.R.id.start) {
            Logger.t("JZVD").d("onClick: start button");
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void startVideo() {
        super.startVideo();
        Logger.t("JZVD").d("startVideo");
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Logger.t("JZVD").d("click blank");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Logger.t("JZVD").d("Seek position ");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The base handler's result is ignored and false is always returned, so the touch is
        // reported as not consumed.
        super.onTouch(v, event);
        int id = v.getId();
        if (id == R.id.surface_container) {
            // mChangePosition and mChangeVolume are inherited drag flags, read only on ACTION_UP
            // after the base handler has run; the two checks are independent, so one touch can log
            // both.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Log which gesture the touch on the surface performed
                    if (mChangePosition) {
                        Logger.t("JZVD").d("Touch screen seek position");
                    }
                    if (mChangeVolume) {
                        Logger.t("JZVD").d("Touch screen change volume");
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        Logger.t("JZVD").d("goto Fullscreen");
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        Logger.t("JZVD").d("quit Fullscreen");
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // Builds the event from the error codes and device details; for what=1 and extra=2 the
        // message reads "onError 1 - 2 [h] ", where h is this player's hashCode.
        Map<String, String> errorMap = new HashMap<>();
        String errorMsg = "onError " + what + " - " + extra + " [" + this.hashCode() + "] ";
        BaseRequestModel requestModel = new MyBaseRequestModel();
        // Concatenating with an empty string turns app_version into text whatever its type.
        errorMap.put("galvivo_app_version", (requestModel.app_version) + "");
        errorMap.put("galvivo_os_version", requestModel.os_version);
        errorMap.put("galvivo_machine", requestModel.machine);
        errorMap.put("galvivo_error_message", errorMsg);
        AnalyticsUtils.trackEvent("EVENT_ID_VIDEO_ERROR", errorMap);
    }

    @Override
    public void onInfo(int state, int percent) {
        super.onInfo(state, percent);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Logger.t("JZVD").d("Auto complete");
    }
}
