/*
 * Drives GL2JNIAudio through its static methods against Robolectric's media player and service
 * shadows. Ids 0 to 3 are expected to start BackgroundSoundService with the id and a volume as
 * extras, while ids 4 and 5 play on the one shared player mpAll. The sound switch and the stored
 * volumes are checked through those extras, through the shadow player's volume and through the
 * MyPreferences file. dropPlayer clears the static mpAll after each test, so no player carries
 * over into the next one.
 */
package com.alvolia.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.alvolia.journal.util.BackgroundSoundService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Job 19: effects one at a time, background loops in the service, volume settings. */
public class SoundTest extends AppTestBase {

    @After
    public void dropPlayer() {
        if (GL2JNIAudio.mpAll != null) GL2JNIAudio.mpAll.release();
        GL2JNIAudio.mpAll = null;
    }

    @Test
    public void effectPlaysAloneAndReportsItsEnd() {
        // The shadow reports each clip as 1000 ms long with no preparation delay, which the 2 s
        // idle below relies on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        startApp();
        GL2JNIAudio.playSound(4);
        MediaPlayer first = GL2JNIAudio.mpAll;
        assertTrue(first.isPlaying());
        // 0.5 is the volume the test expects right after start, before any volume has been set.
        assertEquals(0.5f, shadowOf(first).getLeftVolume(), 0f);

        // Requested while 4 plays: dropped.
        GL2JNIAudio.playSound(5);
        assertSame(first, GL2JNIAudio.mpAll);
        // mpAllSoundId still holds 4, so the second request did not replace the effect that is
        // playing.
        assertEquals(4, GL2JNIAudio.mpAllSoundId);
        GL2JNIAudio.stopSound(4);
        assertFalse(first.isPlaying());
        GL2JNIAudio.resumeSound(4);
        assertTrue(first.isPlaying());

        // The end reaches the activity, which hands the id to soundEnded.
        assertSame(activity, shadowOf(first).getOnCompletionListener());
        // Idling for 2 s passes the 1000 ms end, so completion is delivered and the player stops;
        // only after that may id 5 take the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(first.isPlaying());
        GL2JNIAudio.playSound(5);
        assertEquals(5, GL2JNIAudio.mpAllSoundId);
        assertTrue(GL2JNIAudio.mpAll.isPlaying());
    }

    @Test
    public void backgroundLoopsRunInTheServiceAtTheStoredVolume() {
        startApp();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains the services started during launch, so each poll below returns the intent from
        // the call just made.
        while (app.getNextStartedService() != null) { }
        for (int i = 0; i < 4; i++) {
            GL2JNIAudio.playSound(i);
            Intent started = app.getNextStartedService();
            assertEquals(BackgroundSoundService.class.getName(), started.getComponent().getClassName());
            assertEquals(GL2JNIAudio.soundIds[i], started.getIntExtra("soundId", -1));
            // 0.2 is the background volume expected before any setVolume call.
            assertEquals(0.2f, started.getFloatExtra("mpBackVolume", -1), 0f);
        }
        GL2JNIAudio.pauseSound(3);
        assertEquals(BackgroundSoundService.class.getName(), app.getNextStoppedService().getComponent().getClassName());

        // Off: stored volumes kept, nothing heard; a volume set meanwhile is stored for later.
        GL2JNIAudio.setSoundEnabled(false);
        // Volume 0 is the one later sent as mpBackVolume, as the last assertion of this test
        // shows.
        GL2JNIAudio.setVolume(0, 0.6f);
        assertFalse(GL2JNIAudio.soundEnabled());
        assertEquals(0, activity.getSharedPreferences("MyPreferences", 0).getInt("volume_enabled", -1));
        assertEquals(0.6f, GL2JNIAudio.getVolume(0), 0f);
        GL2JNIAudio.playSound(1);
        assertEquals(0f, app.getNextStartedService().getFloatExtra("mpBackVolume", -1), 0f);

        GL2JNIAudio.setSoundEnabled(true);
        assertTrue(GL2JNIAudio.soundEnabled());
        assertEquals(0.6f, activity.getSharedPreferences("MyPreferences", 0).getFloat("volume_0", -1), 0f);
        GL2JNIAudio.playSound(1);
        assertEquals(0.6f, app.getNextStartedService().getFloatExtra("mpBackVolume", -1), 0f);
    }

    @Test
    public void soundOffQuietsThePlayingLoopAndItsRestart() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        startApp();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Robolectric only records started services, so the test builds BackgroundSoundService
        // from the recorded intent and reads its private player by reflection.
        while (app.getNextStartedService() != null) { }
        GL2JNIAudio.playSound(0);
        ServiceController<BackgroundSoundService> service =
                Robolectric.buildService(BackgroundSoundService.class, app.getNextStartedService()).create().startCommand(0, 1);
        MediaPlayer loop = ReflectionHelpers.getField(service.get(), "player");
        assertTrue(loop.isPlaying());
        assertEquals(0.2f, shadowOf(loop).getLeftVolume(), 0f);

        GL2JNIAudio.setSoundEnabled(false);
        // Turning sound off reaches the loop that is already running, not only later starts.
        assertEquals(0f, shadowOf(loop).getLeftVolume(), 0f);
        GL2JNIAudio.pauseSound(0);
        // Stopping is only recorded as well, so the service is destroyed by hand; the resume then
        // starts a new one, whose extra must carry the muted volume.
        service.destroy();
        GL2JNIAudio.resumeSound(0);
        assertEquals(0f, app.getNextStartedService().getFloatExtra("mpBackVolume", -1), 0f);
    }
}
