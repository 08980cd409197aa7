/*
 * Runs as a started service that keeps a single MediaPlayer and publishes it through
 * GL2JNIAudio.mpBack. Each start command either changes the volume of the current track or
 * replaces the player.
 */
package com.alvolia.journal.util;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.alvolia.journal.GL2JNIAudio;
import com.alvolia.journal.R;

/**
 * Plays one looping track chosen by the "soundId" extra, at the volume from "mpBackVolume"
 * (default 0.2). The player is kept in GL2JNIAudio.mpBack, so volume changes reach it.
 */
public class BackgroundSoundService extends Service {
	private MediaPlayer player;
	private int mpBackSoundId = -1;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start the service, not bind to it.
		return null;
	}
	
	@Override
	public void onDestroy() {
        // The shared reference is cleared first so other code does not reach a player that is
        // being torn down.
        GL2JNIAudio.mpBack = null;
        if (player != null){
            // Each teardown step has its own try, so a failure in stop or reset still lets release
            // run.
            try { player.stop(); } catch (Throwable t) {}
            try { player.reset(); } catch (Throwable t) {}
            try { player.release(); } catch (Throwable t) {}
    		player = null;
        }
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as on a sticky restart, leaves the current player untouched.
		if (intent == null) return START_STICKY;
		int sound = intent.getIntExtra("soundId", R.raw.sea_1);
    	float vol = intent.getFloatExtra("mpBackVolume", 0.2f);
        // When the same track is requested again, e.g. sea_1 resent with volume 0.5, only the
        // volume changes and playback is not restarted.
        if(player != null && mpBackSoundId == sound) {
            player.setVolume(vol, vol);
            return START_STICKY;
        } else {
            if (player != null) {
                try { player.stop(); } catch (Throwable t) {}
                try { player.reset(); } catch (Throwable t) {}
                try { player.release(); } catch (Throwable t) {}
                player = null;
            }
        }
    	// create returns null if the resource cannot be prepared; mpBack then becomes null and
    	// mpBackSoundId keeps its old value.
    	player = MediaPlayer.create(this, sound);
        if (player != null) {
        	try {
                player.setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build());
                player.setLooping(true);
                player.setVolume(vol, vol);
                player.start();
    		    mpBackSoundId = sound;
            } catch (Throwable t) {
                Log.e("BackgroundSoundService", "start error", t);
                try { player.release(); } catch (Throwable tt) {}
                player = null;
            }
        }
        GL2JNIAudio.mpBack = player;
		return START_STICKY;
	}
}
