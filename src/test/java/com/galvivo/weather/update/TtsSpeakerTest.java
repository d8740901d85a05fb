package com.galvivo.weather.update;

import static com.galvivo.weather.ui.main.AppTestSupport.app;
import static com.galvivo.weather.ui.main.AppTestSupport.launch;
import static com.galvivo.weather.ui.main.AppTestSupport.launcherIntent;
import static com.galvivo.weather.ui.main.AppTestSupport.nextStarted;
import static com.galvivo.weather.ui.main.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.tts.client.SpeechSynthesizer;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.service.SpeechMusicService;
import com.galvivo.weather.ui.main.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The home card's speaker reads the forecast aloud in batches with the background music,
 * tells the screens (the icon animates), and the same button stops it; a muted device gets a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsSpeakerTest {

    @Test
    public void homeCardSpeakerSpeaksAndStops() throws Exception {
        AppTestSupport.setUp();
        AppTestSupport.saveCities(AppTestSupport.city("浙江省", "杭州市", "西湖区"));
        launch(launcherIntent());
        Activity main = launch(nextStarted());
        settle(() -> {
            TextView temp = main.findViewById(R.id.tvNowTemp);
            return temp != null && !TextUtils.isEmpty(temp.getText()) && TtsSpeaker.getInstance().state == TtsSpeaker.NO_PLAYING;
        });
        List<Integer> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(TtsSpeaker.getInstance().state);
            }
        }, new IntentFilter("ACTION_VOICE_STATE_CHANGED"));
        // the engine behind the Baidu stand-in: the host reports its start-up only when told
        ShadowTextToSpeech speech = engine();
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ImageView speaker = main.findViewById(R.id.ivSpeak);
        services(false);
        services(true);
        String text = WeatherCache.weather.now.tts.text;

        // muted: a toast, and it still speaks the card's text (in batches of up to 60 characters)
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        speaker.performClick();
        settle(() -> speech.getLastSpokenText() != null);
        assertEquals(app().getString(R.string.no_volume), ShadowToast.getTextOfLatestToast());
        assertEquals(text, String.join("", speech.getSpokenTextList()));

        // the engine starts the batch: playing, the screens told (icon animates), the music started
        UtteranceProgressListener progress = speech.getUtteranceProgressListener();
        progress.onStart("0");
        settle(() -> true);
        assertEquals(TtsSpeaker.PLAYING, TtsSpeaker.getInstance().state);
        assertTrue(services(false).contains(SpeechMusicService.class.getName()));
        assertEquals(TtsSpeaker.PLAYING, (int) broadcasts.get(broadcasts.size() - 1));
        assertTrue(speaker.getDrawable() instanceof AnimationDrawable);
        // the last batch done: not playing, the screens told, the music stopped a second later
        progress.onDone("0");
        long done = System.currentTimeMillis();
        settle(() -> System.currentTimeMillis() - done > 1200);
        assertEquals(TtsSpeaker.NO_PLAYING, TtsSpeaker.getInstance().state);
        assertEquals(TtsSpeaker.NO_PLAYING, (int) broadcasts.get(broadcasts.size() - 1));
        assertTrue(services(true).contains(SpeechMusicService.class.getName()));
        assertFalse(speaker.getDrawable() instanceof AnimationDrawable);

        // speak again and stop with the same button: engine, music and state stopped, screens told
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        speech.clearLastSpokenText();
        speaker.performClick();
        settle(() -> speech.getLastSpokenText() != null);
        speech.getUtteranceProgressListener().onStart("0");
        settle(() -> true);
        assertEquals(TtsSpeaker.PLAYING, TtsSpeaker.getInstance().state);
        speaker.performClick();
        settle(() -> true);
        assertTrue(speech.isStopped());
        assertEquals(TtsSpeaker.NO_PLAYING, TtsSpeaker.getInstance().state);
        assertEquals(TtsSpeaker.NO_PLAYING, (int) broadcasts.get(broadcasts.size() - 1));
        assertFalse(speaker.getDrawable() instanceof AnimationDrawable);
    }

    /** The services started (or stopped) since the last call. */
    private static List<String> services(boolean stopped) {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = stopped ? shadowOf(app()).getNextStoppedService() : shadowOf(app()).getNextStartedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void stopWithoutMainScreenStillStopsTheEngine() throws Exception {
        // serviceIntent is set only by MainActivity; stop() must not fail before reaching the engine
        TtsSpeaker speaker = TtsSpeaker.getInstance();
        settle(() -> speaker.state == TtsSpeaker.NO_PLAYING); // the engine set up at the app's start
        speaker.serviceIntent = null;
        speaker.state = TtsSpeaker.PLAYING;
        speaker.stop(app());
        assertEquals(TtsSpeaker.NO_PLAYING, speaker.state);
        assertNull(shadowOf(app()).getNextStoppedService());

        // nor does an engine error while speaking from a screen other than the main one
        TtsSpeaker.speakText(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "今天晴。");
        speaker.state = TtsSpeaker.PLAYING;
        engine().getUtteranceProgressListener().onError("0", TextToSpeech.ERROR_NETWORK);
        assertEquals(TtsSpeaker.NO_PLAYING, speaker.state);
    }

    /** The 5x2 widget's variant loops R.raw.audio through its SoundPool while it speaks. */
    @Test
    public void soundSpeakerLoopsTheMusicWhileSpeaking() throws Exception {
        TtsSoundSpeaker speaker = TtsSoundSpeaker.getInstance();
        settle(() -> speaker.state == TtsSoundSpeaker.NO_PLAYING);
        ShadowTextToSpeech speech = engine();
        speech.clearLastSpokenText();
        TtsSoundSpeaker.speakText(app(), "今天晴，最高气温二十度。");
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        settle(() -> speech.getLastSpokenText() != null);
        speech.getUtteranceProgressListener().onStart("0");
        ShadowSoundPool pool = shadowOf(speaker.soundPool);
        pool.notifyResourceLoaded(R.raw.audio, true);
        assertTrue(pool.wasResourcePlayed(R.raw.audio));
        assertEquals(TtsSoundSpeaker.PLAYING, speaker.state);
    }

    /** The Android engine behind the Baidu stand-in that both speakers share. */
    private static ShadowTextToSpeech engine() throws Exception {
        Field engine = SpeechSynthesizer.class.getDeclaredField("tts");
        engine.setAccessible(true);
        return shadowOf((TextToSpeech) engine.get(SpeechSynthesizer.getInstance()));
    }
}
