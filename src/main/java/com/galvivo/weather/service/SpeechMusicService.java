/*
 * Plays a bundled audio clip in an endless loop while the service runs: onCreate builds the
 * SoundPool, each start command loads the clip and starts playback once loading completes, and
 * onDestroy stops the tracked stream before releasing the pool.
 */
package com.galvivo.weather.service;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;

import com.galvivo.weather.meng.R;

public class SpeechMusicService extends BaseService {

    private SoundPool soundPool;
    private int streamId;

    @Override
    public void onCreate() {
        super.onCreate();
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    }

    @Override
    public void onDestroy() {
        soundPool.stop(streamId);
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final int soundId = soundPool.load(this, R.raw.audio, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Stops the stream from an earlier start command so that repeated starts don't
                // layer several loops.
                pool.stop(streamId);
                // A loop value of -1 repeats without end; the returned id is kept so the next load
                // or onDestroy can stop it.
                streamId = pool.play(soundId, 4, 4, 10, -1, 1);
                pool.setLoop(streamId, -1);
            }
        });
        return START_STICKY;
    }
}
