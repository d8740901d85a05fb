package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Stand-in for the MSA OAID SDK's (com.bun.miitmdid, msa_mdid AAR, not served by any registry)
 * entry point. The OAID comes from a phone maker's identifier service, which this host does not
 * have: the stand-in answers as the SDK does on such a device, with the SDK's "device not
 * supported" code and an OnSupport(false, ...) whose supplier holds no OAID.
 */
public class MdidSdkHelper {

    /** The SDK's ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return false;
                }

                @Override
                public String getOAID() {
                    return "";
                }
            });
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
