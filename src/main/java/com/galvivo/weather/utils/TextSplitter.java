/*
 * Cuts text into chunks of at most 60 chars, each wrapped in a SpeechSynthesizeBag with a
 * sequential utterance id.
 */
package com.galvivo.weather.utils;

import android.text.TextUtils;

import com.baidu.tts.client.SpeechSynthesizeBag;

import java.util.ArrayList;
import java.util.List;

public class TextSplitter {

    private static final int MAX_TEXT_LENGTH = 60; // 最大文本长度，单位：字符

    public static List<SpeechSynthesizeBag> splitText(String text) {
        List<SpeechSynthesizeBag> textList = new ArrayList<>();
        int index = 0;
        // Null or empty input returns an empty list. For example, 130 chars gives chunks of 60, 60
        // and 10 with ids "0", "1" and "2". Cuts fall at fixed char positions, not at word or
        // sentence boundaries.
        while (!TextUtils.isEmpty(text)) {
            String currentText = null;
            if (text.length() > MAX_TEXT_LENGTH) {
                currentText = text.substring(0, MAX_TEXT_LENGTH);
                text = text.substring(MAX_TEXT_LENGTH);
            } else {
                currentText = text;
                text = null;
            }
            SpeechSynthesizeBag spsAppBag = new SpeechSynthesizeBag();
            spsAppBag.setText(currentText);
            spsAppBag.setUtteranceId(String.valueOf(index));
            textList.add(spsAppBag);
            index++;
        }
        return textList;
    }

}
