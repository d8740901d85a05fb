package com.galvivo.weather.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import c.c.a.f;

import cn.jzvd.JzvdStd;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.BaseRequestModel;
import com.galvivo.weather.model.MyBaseRequestModel;
import com.galvivo.weather.utils.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Player view that keeps all JzvdStd behaviour and only adds log lines and one analytics event.
 * Every override calls super first, so the base handling always runs before the extra work.
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    /**
     * Tells the fullscreen and start buttons apart by view id only after super has handled the
     * click. Clicks on other ids get no extra handling.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.fullscreen) {
            f.e("JZVD").b("onClick: fullscreen button");
        } else if (i == com.bun.miitmdid.R.id.start) {
            f.e("JZVD").b("onClick: start button");
        }
    }

    @Override
    public void S() {
        super.S();
    }

    @Override
    public void l(Context context) {
        super.l(context);
    }

    @Override
    public void u() {
        super.u();
    }

    @Override
    public void v() {
        super.v();
    }

    @Override
    public void w() {
        super.w();
    }

    @Override
    public void x() {
        super.x();
    }

    @Override
    public void N() {
        super.N();
        f.e("JZVD").b("startVideo");
    }

    @Override
    public void T() {
        super.T();
    }

    @Override
    public void g0() {
        super.g0();
        f.e("JZVD").b("click blank");
    }

    @Override
    public void R() {
        super.R();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        f.e("JZVD").b("Seek position ");
    }

    /**
     * Only ACTION_UP on the surface container is logged, so each finished gesture gives at most
     * one line per flag. The value returned by super is dropped; this method always returns false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        super.onTouch(v, event);
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Log which gesture the touch on the surface performed
                    if (P) {
                        f.e("JZVD").b("Touch screen seek position");
                    }
                    if (O) {
                        f.e("JZVD").b("Touch screen change volume");
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void j() {
        super.j();
        f.e("JZVD").b("goto Fullscreen");
    }

    @Override
    public void k() {
        super.k();
        f.e("JZVD").b("quit Fullscreen");
    }

    /**
     * Each playback error becomes one analytics event, sent after super's handling. The message
     * holds both codes and this view's hash code; what 1 and extra -1004 give "onError 1 - -1004
     * [<hash>] ".
     */
    @Override
    public void n(int what, int extra) {
        super.n(what, extra);
        Map<String, String> errorMap = new HashMap<>();
        String errorMsg = "onError " + what + " - " + extra + " [" + this.hashCode() + "] ";
        BaseRequestModel requestModel = new MyBaseRequestModel();
        // Concatenating with "" turns app_version into a String for the map, and turns a null into
        // "null".
        errorMap.put("galvivo_app_version", (requestModel.app_version) + "");
        errorMap.put("galvivo_os_version", requestModel.os_version);
        errorMap.put("galvivo_machine", requestModel.machine);
        errorMap.put("galvivo_error_message", errorMsg);
        AnalyticsUtils.onEvent("EVENT_ID_VIDEO_ERROR", errorMap);
    }

    @Override
    public void o(int state, int percent) {
        super.o(state, percent);
    }

    @Override
    public void s() {
        super.s();
        f.e("JZVD").b("Auto complete");
    }

    @Override
    public void t() {
        super.t();
    }

    @Override
    public void U() {
        super.U();
    }

    @Override
    public void V() {
        super.V();
    }

    @Override
    public void W() {
        super.W();
    }

    @Override
    public void X() {
        super.X();
    }

    @Override
    public void Y() {
        super.Y();
    }
}
