/*
 * Speaks text through an online speech synthesizer and keeps a service running from the externally
 * set serviceIntent while speech plays. State changes are announced with the local broadcast
 * "ACTION_VOICE_STATE_CHANGED". initAsync configures the engine on an io thread and sets state to
 * idle or error. speakText checks the network and the text, stops the sound-backed speaker and
 * passes the text to speak, which splits it into chunks and queues them. Listener callbacks move
 * the public state field between SYNTHESIZING, PLAYING and NO_PLAYING, count down pendingCount and
 * start or stop the service, and stop resets everything.
 */
package com.galvivo.weather.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.galvivo.weather.YZApplication;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.TextSplitter;
import com.galvivo.weather.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 语音合成
 */
public class TtsSpeaker {

    private static TtsSpeaker instance;
    private SpeechSynthesizer synthesizer;
    private TtsMode mode = TtsMode.ONLINE;
    public int state = -1;
    private int pendingCount;//等待播放个数
    /**
     * Public and set by outside code. While it is null, onSpeechStart does nothing, so no service
     * starts and no PLAYING broadcast is sent.
     */
    public Intent serviceIntent;

    private void checkError(int result, String method) {
        if (result != 0) {
            Logger.e("error code :" + result + " method:" + method + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    private TtsSpeaker() {

    }

    public static TtsSpeaker getInstance() {
        if (instance == null) {
            instance = new TtsSpeaker();
        }
        return instance;
    }



    /**
     * Runs on an io thread from initAsync. Only the initTts code is returned, so a failed setAppId
     * or setApiKey is merely logged.
     */
    private int init(Context context) {
        // 获取语音合成对象实例
        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context);

        int result;
        // 设置appId，appKey.secretKey
        result = synthesizer.setAppId("YOUR_BAIDU_TTS_APP_ID");
        checkError(result, "setAppId");

        result = synthesizer.setApiKey("YOUR_BAIDU_TTS_API_KEY", "YOUR_BAIDU_TTS_SECRET_KEY");
        checkError(result, "setApiKey");

        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 设置合成的音量
        synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "7");
        // 设置合成的语速
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "5");
        // 设置合成的语调
        synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");

        synthesizer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        Map<String, String> params = new HashMap<>();

        result = synthesizer.initTts(mode);
        checkError(result, "initTts");

        return result;
    }

    /**
     * Reads the singleton's state, not anything from the context; 1 means SYNTHESIZING.
     */
    public static boolean isSynthesizing(Context context) {
        return getInstance().state == 1;
    }

    public static boolean isPlaying(Context context) {
        return getInstance().state == 2;
    }

    /**
     * Carries no extras, so receivers read the new value through isPlaying or isSynthesizing.
     */
    private void sendStateBroadcast() {
        LocalBroadcastManager.getInstance(YZApplication.getInstance().getApplicationContext()).sendBroadcast(new Intent("ACTION_VOICE_STATE_CHANGED"));
    }

    /**
     * Installed anew on each speak call with the application context, which serves the service
     * calls and toasts until the batch ends.
     */
    private void setListener(final Context context) {
        synthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String utteranceId) {
                Logger.d("mSpeechSynthesizer:onSynthesizeStart");
                state = SYNTHESIZING;
            }

            @Override
            public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int progress, int engineType) {
                // Keeps PLAYING from reverting to SYNTHESIZING when data for later chunks arrives
                // during playback.
                if (state != PLAYING) {
                    state = SYNTHESIZING;
                }
            }

            @Override
            public void onSynthesizeFinish(String utteranceId) {
                Logger.d("mSpeechSynthesizer:onSynthesizeFinish");
                // Playback may not have begun yet; onSpeechStart makes the move to PLAYING.
                if (state != PLAYING) {
                    state = SYNTHESIZING;
                }
            }

            @Override
            public void onSpeechStart(String utteranceId) {
                // With no intent there is nothing to start, and state is left for
                // onSpeechProgressChanged to set.
                if (getInstance().serviceIntent == null) {
                    return;
                }
                // Runs once per move into PLAYING; later chunks find state already PLAYING and
                // skip it. Stopping before starting restarts a service still running from an
                // earlier batch.
                if (state != PLAYING) {
                    context.stopService(getInstance().serviceIntent);
                    context.startService(getInstance().serviceIntent);
                    Logger.d("mSpeechSynthesizer:onSpeechStart");
                    state = PLAYING;
                    sendStateBroadcast();
                }
            }

            @Override
            public void onSpeechProgressChanged(String utteranceId, int progress) {
                // Sends no broadcast; this only keeps state at PLAYING, including when
                // onSpeechStart returned early.
                state = PLAYING;
            }

            @SuppressLint("CheckResult")
            @Override
            public void onSpeechFinish(String utteranceId) {
                Logger.d("mSpeechSynthesizer:onSpeechFinish" + pendingCount);
                // Example: 4 chunks set pendingCount to 4. Finishes leave 3, 2 and 1 and return,
                // and the fourth reaches 0, sets NO_PLAYING and broadcasts.
                --pendingCount;
                if (pendingCount > 0) {
                    return;
                }
                state = NO_PLAYING;
                sendStateBroadcast();
                // Waits one second and stops the service only if no new speech began in the
                // meantime, so a quick follow-up speakText keeps it running. Timer errors are
                // discarded.
                io.reactivex.Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (!isSynthesizing(context) && !isPlaying(context)) {
                                    context.stopService(getInstance().serviceIntent);
                                }
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
            }

            @Override
            public void onError(String utteranceId, SpeechError speechError) {
                // Zeroing the counter sends any finish callback still pending for this batch
                // straight to the idle branch.
                pendingCount = 0;
                if (getInstance().serviceIntent != null) {
                    context.stopService(getInstance().serviceIntent);
                }
                Logger.e("mSpeechSynthesizer:onError：" + speechError.code + speechError.description);
                Map<String, String> errorInfoMap = new HashMap<>();
                errorInfoMap.put("errorCode", speechError.code + "");
                errorInfoMap.put("description", speechError.description);
                errorInfoMap.put("utteranceId", utteranceId);
                AnalyticsUtils.trackEvent("Speak_Error", errorInfoMap);

                ToastUtils.showToastText(context, "播放出错，请检查网络。");

                // stop also sets NO_PLAYING and broadcasts, so receivers get the idle broadcast
                // twice for one error.
                getInstance().stop(context);
                state = NO_PLAYING;
                sendStateBroadcast();

            }
        });
    }

    ///////////////////////////////////////////////////////////
    // 对外的API
    ///////////////////////////////////////////////////////////


    public void initAsync(final Context context) {
        // The result arrives on the main thread. A result of 0 gives NO_PLAYING; any other code or
        // an exception gives STATE_ERROR, and state stays -1 until then.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Integer>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(instance.init(context));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (integer != 0) {
                            Logger.e("语音组件初始化失败");
                            state = STATE_ERROR;
                        } else {
                            Logger.d("语音组件初始化成功");
                            state = NO_PLAYING;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        state = STATE_ERROR;
                    }
                });

    }

    /**
     * STATE_ERROR comes only from a failed init; playback errors end in NO_PLAYING.
     */
    public static final int STATE_ERROR = 99;
    public static final int NO_PLAYING = 0;
    public static final int PLAYING = 2;
    public static final int SYNTHESIZING = 1;

    private void speak(Context context, String text) {

        // Covers calls before init has created the engine: nothing is queued and no broadcast is
        // sent.
        if (synthesizer == null) {
            Logger.e("[ERROR], 初始化失败");
            return;
        }

        // Passing the application context keeps the long-lived listener from holding the calling
        // activity.
        setListener(context.getApplicationContext());

        final List<SpeechSynthesizeBag> speechSynthesizeBagList = TextSplitter.splitText(text);
        // Set before batchSpeak, so the first finish callback counts down from the full number of
        // chunks.
        pendingCount = speechSynthesizeBagList.size();
        int result = synthesizer.batchSpeak(speechSynthesizeBagList);
        Logger.d("合成并播放 按钮已经点击");
        checkError(result, "speak");
    }

    /**
     * Stops the service and the engine, resets the counter and broadcasts NO_PLAYING. If
     * synthesizer is still null, the exception is caught after the service has stopped, and the
     * state change and broadcast are skipped.
     */
    public void stop(Context context) {
        try {
            pendingCount = 0;
            if (serviceIntent != null) {
                context.stopService(serviceIntent);
            }
            Logger.d("停止合成引擎 按钮已经点击");
            int result = synthesizer.stop();
            checkError(result, "stop");

            state = NO_PLAYING;
            sendStateBroadcast();
        } catch (Exception e) {

        }
    }

    /**
     * Checks in order: no network shows a toast and returns, and null or empty text returns
     * silently. Only after both checks is the sound-backed speaker stopped, so a rejected call
     * leaves its playback running.
     */
    public static void speakText(FragmentActivity activity, String text) {

        if (!ActivityUtils.isNetworkConnected(YZApplication.getInstance().getApplicationContext())) {
            ToastUtils.showToastText(activity, "请您连接网络。");
            return;
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }

        TtsSoundSpeaker.getInstance().stop();

        getInstance().speak(activity, text);
    }
}
