package com.galvivo.weather.config;

import android.content.Context;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.commonsdk.UMConfigure;
import com.galvivo.weather.YZApplication;

public class PushInitializer {
    /**
     * The push channel is set up only for logged-in users.
     */
    public static void initPush(Context context) {

        YZApplication app = YZApplication.getInstance();
        if (app.isLoggedIn()) {
            // Setup failures are caught, so preInit below still runs.
            try {
                AccsClientConfig.Builder appConfigBuilder = new AccsClientConfig.Builder();
                appConfigBuilder.setAppKey("umeng:" + AppConfig.umengAppKey);
                appConfigBuilder.setAppSecret(AppConfig.umengAppSecret);
                appConfigBuilder.setTag("default");

                AccsClientConfig accsClientConfig = appConfigBuilder.build();
                ACCSClient.init(context, accsClientConfig);
                //note 注意初始化的Tag要和accsclient init的Tag一致
                TaobaoRegister.setAccsConfigTag(context, "default");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs whether or not the user is logged in.
        UMConfigure.preInit(context, AppConfig.umengAppKey, AppConfig.umengChannel);


    }
}
