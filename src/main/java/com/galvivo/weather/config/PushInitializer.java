/*
 * Sets up push at startup. It first initialises the ACCS client, but only for a logged-in user. It
 * then pre-initialises the push SDK with the app key and channel from AppConfig, and finally
 * installs a notification click handler.
 */
package com.galvivo.weather.config;

import android.content.Context;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.galvivo.weather.YZApplication;
import lib.push.core.PushHelper;

public class PushInitializer {
    public static void initPush(Context context) {

        YZApplication app = YZApplication.getInstance();
        if (app.isLoggedIn()) {
            try {
                AccsClientConfig.Builder appConfigBuilder = new AccsClientConfig.Builder();
                // The key is sent with a "umeng:" prefix, so AppConfig.umengAppKey holds the bare
                // key.
                appConfigBuilder.setAppKey("umeng:" + AppConfig.umengAppKey);
                appConfigBuilder.setAppSecret(AppConfig.umengAppSecret);
                appConfigBuilder.setTag("default");

                AccsClientConfig accsClientConfig = appConfigBuilder.build();
                ACCSClient.init(context, accsClientConfig);
                //note 注意初始化的Tag要和accsclient init的Tag一致
                TaobaoRegister.setAccsConfigTag(context, "default");

            } catch (Exception e) {
                // Client init failures are only printed, so preInit and the click handler are
                // still set up afterwards.
                e.printStackTrace();
            }
        }

        UMConfigure.preInit(context, AppConfig.umengAppKey, AppConfig.umengChannel);

        // An opened notification's page waits in PushHelper.pendingUrl while the launcher brings the
        // app up; MainActivity opens it when it resumes.
        PushAgent.getInstance(context).setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void handleMessage(Context context, UMessage msg) {
                // pendingUrl is assigned before launchApp, so the URL is already stored when the
                // launch starts.
                PushHelper.pendingUrl = msg.url;
                launchApp(context, msg);
            }
        });


    }
}
