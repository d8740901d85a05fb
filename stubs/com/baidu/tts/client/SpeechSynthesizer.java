package com.baidu.tts.client;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Baidu's speech synthesis SDK entry com.baidu.tts.client.SpeechSynthesizer (not served
 * by any public registry; the real engine speaks through Baidu's servers with the app's keys). Only
 * the members the app calls. The text is handed on to Android's own TextToSpeech:
 * initTts creates the engine (returns 0, or -1 without a context); batches given before the engine
 * reports ready wait and are spoken then, or each reports onError when the engine fails to start.
 * Per utterance the listener hears onSpeechStart when speaking starts, onSynthesizeStart /
 * onSynthesizeDataArrived when the engine reports synthesis, onSpeechProgressChanged as words are
 * reached, and onSynthesizeFinish, onSpeechProgressChanged (text length) and onSpeechFinish when it
 * is done; an engine error gives onError with the engine's error code. The keys are kept as given.
 * Params: PARAM_VOLUME, PARAM_SPEED and PARAM_PITCH take "0".."15" as Baidu's do (5 = normal
 * speed/pitch, 15 = full volume).
 */
public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    private static SpeechSynthesizer instance;

    private Context context;
    private String appId;
    private String apiKey;
    private String secretKey;
    private final Map<String, String> params = new HashMap<>();
    private int audioStreamType = AudioManager.STREAM_MUSIC;
    private SpeechSynthesizerListener listener;

    private TextToSpeech tts;
    /** null while the engine starts, then true (ready) or false (failed). */
    private Boolean ready;
    private final List<SpeechSynthesizeBag> waiting = new ArrayList<>();
    private final Map<String, String> texts = new HashMap<>();
    private final Set<String> synthesizing = new HashSet<>();

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int setAudioStreamType(int streamType) {
        this.audioStreamType = streamType;
        return 0;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public synchronized int initTts(TtsMode mode) {
        if (context == null) {
            return -1;
        }
        if (tts != null) {
            return 0;
        }
        ready = null;
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                onEngineReady(status == TextToSpeech.SUCCESS);
            }
        });
        tts.setOnUtteranceProgressListener(new ProgressListener());
        return 0;
    }

    public synchronized int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (tts == null || Boolean.FALSE.equals(ready)) {
            return -1;
        }
        if (ready == null) {
            waiting.addAll(bags);
            return 0;
        }
        return speakAll(bags);
    }

    public synchronized int stop() {
        waiting.clear();
        texts.clear();
        synthesizing.clear();
        if (tts == null) {
            return -1;
        }
        return tts.stop() == TextToSpeech.SUCCESS ? 0 : -1;
    }

    private synchronized void onEngineReady(boolean ok) {
        ready = ok;
        List<SpeechSynthesizeBag> bags = new ArrayList<>(waiting);
        waiting.clear();
        if (ok) {
            speakAll(bags);
            return;
        }
        for (SpeechSynthesizeBag bag : bags) {
            if (listener != null) {
                listener.onError(bag.getUtteranceId(), new SpeechError(TextToSpeech.ERROR, "TextToSpeech engine failed to start"));
            }
        }
    }

    private int speakAll(List<SpeechSynthesizeBag> bags) {
        applyParams();
        for (SpeechSynthesizeBag bag : bags) {
            Bundle bundle = new Bundle();
            bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, audioStreamType);
            bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, level(PARAM_VOLUME, 5) / 15f);
            texts.put(bag.getUtteranceId(), bag.getText());
            int result = tts.speak(bag.getText(), TextToSpeech.QUEUE_ADD, bundle, bag.getUtteranceId());
            if (result != TextToSpeech.SUCCESS) {
                return result == 0 ? -1 : result;
            }
        }
        return 0;
    }

    private void applyParams() {
        tts.setSpeechRate(Math.max(level(PARAM_SPEED, 5), 1) / 5f);
        tts.setPitch(Math.max(level(PARAM_PITCH, 5), 1) / 5f);
    }

    private int level(String key, int defaultLevel) {
        try {
            int value = Integer.parseInt(params.get(key));
            return Math.min(Math.max(value, 0), 15);
        } catch (Exception e) {
            return defaultLevel;
        }
    }

    private class ProgressListener extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
            if (listener != null) {
                listener.onSpeechStart(utteranceId);
            }
        }

        @Override
        public void onBeginSynthesis(String utteranceId, int sampleRateInHz, int audioFormat, int channelCount) {
            synthesizing.add(utteranceId);
            if (listener != null) {
                listener.onSynthesizeStart(utteranceId);
            }
        }

        @Override
        public void onAudioAvailable(String utteranceId, byte[] audio) {
            if (listener != null) {
                listener.onSynthesizeDataArrived(utteranceId, audio, 0, 0);
            }
        }

        @Override
        public void onRangeStart(String utteranceId, int start, int end, int frame) {
            if (listener != null) {
                listener.onSpeechProgressChanged(utteranceId, start);
            }
        }

        @Override
        public void onDone(String utteranceId) {
            String text = texts.remove(utteranceId);
            if (listener == null) {
                return;
            }
            if (synthesizing.remove(utteranceId)) {
                listener.onSynthesizeFinish(utteranceId);
            }
            listener.onSpeechProgressChanged(utteranceId, text == null ? 0 : text.length());
            listener.onSpeechFinish(utteranceId);
        }

        @Override
        public void onError(String utteranceId) {
            onError(utteranceId, TextToSpeech.ERROR);
        }

        @Override
        public void onError(String utteranceId, int errorCode) {
            texts.remove(utteranceId);
            synthesizing.remove(utteranceId);
            if (listener != null) {
                listener.onError(utteranceId, new SpeechError(errorCode, "TextToSpeech error " + errorCode));
            }
        }
    }
}
