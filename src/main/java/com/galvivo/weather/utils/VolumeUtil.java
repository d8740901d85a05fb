/*
 * Checks whether the media volume is muted.
 */
package com.galvivo.weather.utils;

import android.content.Context;
import android.media.AudioManager;

public class VolumeUtil {

    public static boolean isSilentMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volumeLevel = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Only the music stream is checked, so the ringer mode has no effect on this result.
        return volumeLevel == 0;
    }

}
