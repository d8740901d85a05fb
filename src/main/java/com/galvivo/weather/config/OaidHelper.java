/*
 * Fetches the device OAID once and keeps it in preferences. fetchOaid starts the identifier SDK
 * only when no OAID is stored yet. The SDK reports back through OnSupport, which passes a
 * non-empty OAID to the listener; the listener built in fetchOaid saves it with PrefsUtils.
 */
package com.galvivo.weather.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.galvivo.weather.utils.PrefsUtils;

public class OaidHelper implements IIdentifierListener {

    private OaidListener listener;

    public OaidHelper(OaidListener listener) {
        super();
        this.listener = listener;
    }

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {

        // A null supplier ends the callback with nothing reported.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        if (this.listener != null && !TextUtils.isEmpty(oaid)) {
            listener.onOaidReady(oaid);
        }
    }

    public void start(Context context) {
        int code = initSdk(context);
        Log.i("OAIDHelper", "return value: " + String.valueOf(code));
    }

    public static void fetchOaid(Context context) {
        // Only the stored value is checked, so each call made before an earlier callback has saved
        // the OAID starts another SDK init.
        if (TextUtils.isEmpty(PrefsUtils.getOaid(context))) {
            new OaidHelper(new OaidListener() {
                @Override
                public void onOaidReady(@NonNull String oaid) {
                    Log.i("OAIDHelper", "OnIdsAvalid: " + oaid);
                    PrefsUtils.setOaid(context, oaid);
                }
            }).start(context);
        }
    }

    public interface OaidListener {
        void onOaidReady(@NonNull String oaid);
    }
}
