package com.baidu.tts.client;

/**
 * Stand-in for Baidu TTS's callback com.baidu.tts.client.SpeechSynthesizerListener (see
 * SpeechSynthesizer). Per utterance: synthesize start, data, finish, then speech start, progress,
 * finish; or error.
 */
public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress, int engineType);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
