package com.baidu.tts.client;

/** Stand-in for Baidu TTS's engine mode com.baidu.tts.client.TtsMode (see SpeechSynthesizer). */
public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
