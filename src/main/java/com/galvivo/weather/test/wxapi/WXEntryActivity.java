/*
 * Receives callbacks from the WeChat open SDK. Each incoming intent, whether at creation or
 * redelivered while the activity runs, is handed to the shared IWXAPI from WXShareHelper with this
 * activity as the handler. The activity finishes when the SDK declines the intent or once a
 * response arrives.
 */
package com.galvivo.weather.test.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.galvivo.weather.update.WXShareHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private void handleWxIntent(Intent intent) {
        IWXAPI wxapi = WXShareHelper.getInstance(getApplicationContext()).getApi();
        boolean handle = wxapi.handleIntent(intent, this);
        if (!handle) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWxIntent(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent() calls in step with the redelivered
        // one.
        setIntent(intent);
        handleWxIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        finish();
    }
}
