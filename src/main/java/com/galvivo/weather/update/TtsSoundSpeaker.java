/*
 * Speaks text through an online speech synthesizer while a bundled sound clip loops underneath. It
 * tracks progress in the public state field: -1 before init, 0 idle, 1 synthesizing, 2 playing and
 * 99 for a failed init. initAsync must run first; it configures the engine off the main thread and
 * then sets state to idle or error. speakText stops the other speaker, checks the network and
 * passes the text to speak, which installs a new listener, splits the text into chunks and queues
 * them all. The listener callbacks set state, count finished chunks in pendingCount and start or
 * stop the SoundPool loop, and stop resets all of it at once.
 */
package com.galvivo.weather.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.orhanobut.logger.Logger;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.galvivo.weather.YZApplication;
import com.galvivo.weather.meng.R;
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
public class TtsSoundSpeaker {

    private static TtsSoundSpeaker instance;
    /**
     * Assigned only inside init, so it stays null until initAsync's background work has run; speak
     * checks for that.
     */
    private SpeechSynthesizer synthesizer;
    private TtsMode mode = TtsMode.ONLINE;
    /**
     * Holds one of the state constants below, or -1 until initAsync reports back. The engine
     * callbacks write it, and isSynthesizing and isPlaying read it.
     */
    public int state = -1;
    /**
     * Set to the number of chunks when a batch is queued and decremented for each finished chunk;
     * only the finish that brings it to 0 ends playback. stop and onError reset it to 0.
     */
    private int pendingCount;//等待播放个数

    /**
     * Engine calls return 0 on success. Any other code is only logged, never thrown, so callers
     * carry on after a failed step.
     */
    private void checkError(int result, String method) {
        if (result != 0) {
            Logger.e("error code :" + result + " method:" + method + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    private TtsSoundSpeaker() {

    }

    public static TtsSoundSpeaker getInstance() {
        if (instance == null) {
            instance = new TtsSoundSpeaker();

        }
        return instance;
    }

    /**
     * Runs on an RxJava io thread from initAsync. It binds the engine to the context, sets
     * credentials and voice parameters, then initializes online mode. Only the initTts code is
     * returned and decides the final state; earlier failures are just logged.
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

        // 选择合成发音人
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 设置合成的音量
        synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "7");
        // 设置合成的语速
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "5");
        // 设置合成的语调
        synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");

        // Speech goes to the music stream, the same stream the SoundPool loop plays on.
        synthesizer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        Map<String, String> params = new HashMap<>();

        // 初始化tts
        result = synthesizer.initTts(mode);
        checkError(result, "initTts");

        return result;
    }

    /**
     * Reads the singleton's state rather than the receiver's; 1 is SYNTHESIZING. The context
     * argument is not read.
     */
    public static boolean isSynthesizing(Context context) {
        return getInstance().state == 1;
    }

    public static boolean isPlaying(Context context) {
        return getInstance().state == 2;
    }

    /**
     * Replaces any earlier listener on each speak call. The captured context loads the clip and
     * shows toasts for the whole batch.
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
                Logger.d("mSpeechSynthesizer:onSynthesizeDataArrived");
                // Data can keep arriving after playback has started; this guard keeps PLAYING from
                // dropping back to SYNTHESIZING.
                if (state != PLAYING) {
                    state = SYNTHESIZING;
                }
            }

            @Override
            public void onSynthesizeFinish(String utteranceId) {
                Logger.d("mSpeechSynthesizer:onSynthesizeFinish");
                state = PLAYING;
            }

            @Override
            public void onSpeechStart(final String utteranceId) {
                // Stops any running loop stream and unloads the previous clip before loading it
                // again, so one copy is loaded and playing. A soundId of 0 means nothing has been
                // loaded yet.
                soundPool.stop(streamId);
                if (soundId != 0) {
                    soundPool.unload(soundId);
                }
                // Loading is asynchronous, so playback starts in the completion callback. A loop
                // count of -1 repeats the clip until its stream is stopped.
                final int load = soundPool.load(context, R.raw.audio, 1);
                soundId = load;
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        streamId = soundPool.play(load, 5, 5, 10, -1, 1);
                        soundPool.setLoop(streamId, -1);
                    }
                });
                Logger.d("mSpeechSynthesizer:onSpeechStart");
                state = PLAYING;
            }

            @Override
            public void onSpeechProgressChanged(String utteranceId, int progress) {
                Logger.d("mSpeechSynthesizer:onSpeechProgressChanged");
                state = PLAYING;
            }

            @SuppressLint("CheckResult")
            @Override
            public void onSpeechFinish(String utteranceId) {
                Logger.d("mSpeechSynthesizer:onSpeechFinish");
                // Example: a text split into 3 chunks sets pendingCount to 3. The first two
                // finishes leave 2 and 1 and return here, and only the third reaches 0 and ends
                // playback.
                --pendingCount;
                if (pendingCount > 0) {
                    return;
                }
                state = NO_PLAYING;

                // Waits one second and stops the loop only if no new speech has started in the
                // meantime, so back-to-back speak calls keep the background sound going. The error
                // consumer discards timer errors.
                io.reactivex.Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (!isSynthesizing(context) && !isPlaying(context)) {
                                    soundPool.stop(streamId);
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
                // With the counter at 0, any finish callback still arriving for this batch falls
                // straight through to the idle branch.
                pendingCount = 0;
                soundPool.stop(streamId);
                Logger.e("mSpeechSynthesizer:onError：" + speechError.code + speechError.description);
                Map<String, String> errorInfoMap = new HashMap<>();
                errorInfoMap.put("errorCode", speechError.code + "");
                errorInfoMap.put("description", speechError.description);
                errorInfoMap.put("utteranceId", utteranceId);
                // The code, description and utterance id are sent as a "Speak_Error" event before
                // the user sees the network hint.
                AnalyticsUtils.trackEvent("Speak_Error", errorInfoMap);

                ToastUtils.showToastText(context, "播放出错，请检查网络。");

                getInstance().stop();
                state = NO_PLAYING;
            }
        });
    }

    ///////////////////////////////////////////////////////////
    // 对外的API
    ///////////////////////////////////////////////////////////


    public void initAsync(final Context context) {
        // Runs init on an io thread and applies its result on the main thread. A result of 0 sets
        // NO_PLAYING; any other code or a thrown exception sets STATE_ERROR.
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
     * isSynthesizing checks for 1 and isPlaying for 2. STATE_ERROR comes only from a failed init,
     * while playback errors end in NO_PLAYING.
     */
    public static final int STATE_ERROR = 99;
    public static final int NO_PLAYING = 0;
    public static final int PLAYING = 2;
    public static final int SYNTHESIZING = 1;

    private void speak(Context context, String text) {

        // Covers calls made before init has created the engine: nothing is queued and state is
        // unchanged.
        if (synthesizer == null) {
            Logger.e("[ERROR], 初始化失败");
            return;
        }
        setListener(context);
        final List<SpeechSynthesizeBag> speechSynthesizeBagList = TextSplitter.splitText(text);
        // Set before batchSpeak, so the first finish callback counts down from the full number of
        // chunks.
        pendingCount = speechSynthesizeBagList.size();
        int result = synthesizer.batchSpeak(speechSynthesizeBagList);
        Logger.d("合成并播放 按钮已经点击");
        checkError(result, "speak");
    }

    /**
     * Id of the current looping stream, as returned by SoundPool.play; it stays 0 until a clip has
     * played.
     */
    int streamId;

    private int soundId;

    /**
     * Allows up to 10 streams on the music stream. It is created with the singleton and shared by
     * every listener installed later.
     */
    SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

    /**
     * Silences the loop and the engine and forces state to idle. If synthesizer is still null, the
     * exception is caught after the loop has stopped, and state is left as it was.
     */
    public void stop() {
        try {
            pendingCount = 0;
            soundPool.stop(streamId);
            Logger.d("停止合成引擎 按钮已经点击");
            int result = synthesizer.stop();
            checkError(result, "stop");

            state = NO_PLAYING;
        } catch (Exception e) {

        }
    }

    public SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    /**
     * Stops the other speaker first so the two never talk at once, then shows a toast and returns
     * instead of speaking when there is no network.
     */
    public static void speakText(Context context, String text) {
        TtsSpeaker.getInstance().stop(context);

        if (!ActivityUtils.isNetworkConnected(YZApplication.getInstance().getApplicationContext())) {
            ToastUtils.showToastText(context, "请您连接网络。");
            return;
        }

        getInstance().speak(context, text);
    }
}
