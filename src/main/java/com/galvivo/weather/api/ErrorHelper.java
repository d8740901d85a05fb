/*
 * Maps a failed call's Throwable to an error code string and a user-facing message. Both methods
 * log the message first, then check the same three exception types in the same order, and fall
 * back to a default when none match.
 */
package com.galvivo.weather.api;

import com.galvivo.weather.network.exception.NetworkNotConnectedException;
import com.galvivo.weather.network.exception.RespCodeException;

import java.net.SocketTimeoutException;

public class ErrorHelper {
    /**
     * A RespCodeException supplies its own responseCode, a SocketTimeoutException gives 408 and a
     * NetworkNotConnectedException gives 512. Anything else, for example a plain IOException or a
     * parse error, keeps 999.
     */
    public static String getErrorCode(Throwable throwable) {
        com.orhanobut.logger.Logger.e("错误HTTP：" + throwable.getMessage());
        String errorCode = "999";
        if (throwable instanceof RespCodeException) {
            errorCode = ((RespCodeException) throwable).responseCode;
        } else if (throwable instanceof SocketTimeoutException) {
            errorCode = "408";
        } else if (throwable instanceof NetworkNotConnectedException) {
            errorCode = "512";
        }
        return errorCode;
    }

    public static String getErrorMessage(Throwable throwable) {
        com.orhanobut.logger.Logger.e("错误HTTP：" + throwable.getMessage());
        String errorMsg = "网络异常，请稍后再试";
        if (throwable instanceof RespCodeException) {
            // Only this case shows text from the exception itself; the other two cases and the
            // fallback return fixed strings.
            errorMsg = throwable.getMessage();
        } else if (throwable instanceof SocketTimeoutException) {
            errorMsg = "网络连接超时，请稍后再试";
        } else if (throwable instanceof NetworkNotConnectedException) {
            errorMsg = "网络连接中断，请检查网络";
        }
        return errorMsg;
    }

}
