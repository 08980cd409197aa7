/*
 * Plays the app's sounds by their index into soundIds. Indexes below backSoundsCount (0–3) are
 * background loops sent to BackgroundSoundService through the shared svc intent. The rest (4–6)
 * are one-shot effects played by a single static MediaPlayer, mpAll. Two volume groups, 0 for
 * background and 1 for effects, are stored under volume_0 and volume_1, and an on/off flag under
 * volume_enabled. The volumes in effect are held in mpBackVolume and mpAllVolume, which are 0
 * while sound is off. audioInit must run before playSound, which uses mainActivity and svc
 * directly.
 */
package com.alvolia.journal;

import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;

import com.alvolia.journal.util.BackgroundSoundService;

public class GL2JNIAudio {

    /**
     * Used to start and stop the service, to get the context for MediaPlayer.create, and as
     * mpAll's completion listener.
     */
    static GL2JNIActivity mainActivity;

    static int mpBackSoundId;
    /**
     * Index of the last started effect, or -1 after audioInit.
     */
    static int mpAllSoundId;
    /**
     * Stays true until the first setSoundEnabled call, so the call made during audioInit does not
     * report the sound-button state to native code.
     */
    static boolean initing=true;
    static int[] soundIds = new int[]{
            R.raw.sea_1,
            R.raw.sea_2,
            R.raw.birds_1,
            R.raw.birds_2,
            R.raw.big_button_sound,
            R.raw.finish_alvolia,
            R.raw.open_letter
    };
    /**
     * Splits soundIds: indexes 0–3 (sea_1 to birds_2) go to the service, and indexes 4–6 go to
     * mpAll.
     */
    static int backSoundsCount=4;
    static int soundsIdsCount = soundIds.length;

    /**
     * The service's looping player while one plays; BackgroundSoundService sets it.
     */
    public static MediaPlayer mpBack = null;
    static float mpBackVolume = 0;
    static MediaPlayer mpAll = null;
    static float mpAllVolume = 0;
    /**
     * A single shared intent whose extras are updated in place, so each startService carries the
     * latest sound id and background volume.
     */
    static Intent svc = null;

    public static void audioInit(GL2JNIActivity mainActivity) {
        GL2JNIAudio.mainActivity = mainActivity;

        mpBackSoundId=-1;
        mpAllSoundId=-1;

        initing=true;
        // First-run defaults: background 0.2, effects 0.5.
        if (GL2JNIActivity.isKeyUsed("volume_0")==false) {
            GL2JNIActivity.saveFloatForKey("volume_0", 0.2f);
        }
        if (GL2JNIActivity.isKeyUsed("volume_1")==false) {
            GL2JNIActivity.saveFloatForKey("volume_1", 0.5f);
        }
        // Pushes the stored volumes into the volume fields. svc is still null here, so the volume
        // extra is added later, by playSound.
        setSoundEnabled(soundEnabled());

        svc=new Intent(mainActivity, BackgroundSoundService.class);
    }
    public static int getSoundsCount() {
        return soundsIdsCount;
    }
    /**
     * Any group other than 0 or 1 gives 0.5 without reading storage.
     */
    public static float getVolume(int volumeGroup) {
        if (volumeGroup==0) return GL2JNIActivity.loadFloatForKey("volume_0");
        else if (volumeGroup==1) return GL2JNIActivity.loadFloatForKey("volume_1");
        return 0.5f;
    }
    /**
     * For background indexes this stops the whole service, not only pauses it; false is returned
     * only for an out-of-range index.
     */
    public static boolean pauseSound(int soundIndex) {
        if (soundIndex<0||soundIndex>=soundsIdsCount) {
            return false;
        }
        if (soundIndex<backSoundsCount) {
            if (svc!=null) {
                mainActivity.stopService(svc);
            }
        }
        else {
            if (GL2JNIAudio.mpAll != null) {
                GL2JNIAudio.mpAll.pause();
            }
        }
        return true;
    }
    public static void playSound(int soundIndex) {
        Log.w("GL2JNIAudio","playSound: "+soundIndex);
        if (soundIndex<0||soundIndex>=soundsIdsCount) {
            return;
        }
        Log.w("GL2JNIAudio","1");
        // Example: index 2 (birds_1) puts soundIds[2] and the current mpBackVolume on svc, then
        // starts the service.
        if (soundIndex>=0 && soundIndex<backSoundsCount) {
            svc.putExtra("soundId", soundIds[soundIndex]);
            svc.putExtra("mpBackVolume", mpBackVolume);
            Log.w("GL2JNIAudio","2");
            GL2JNIAudio.mainActivity.startService(svc);
        }
        else {
            // A new effect starts only when none is playing, so playSound(4) while sound 6 still
            // plays does nothing.
            if (GL2JNIAudio.mpAll==null||GL2JNIAudio.mpAll.isPlaying()==false) {
                Log.w("GL2JNIAudio","3");

                // Releases the previous player before making a new one, so at most one effect
                // player is held at a time.
                if (GL2JNIAudio.mpAll != null) {
                    GL2JNIAudio.mpAll.stop();
                    GL2JNIAudio.mpAll.reset();
                    GL2JNIAudio.mpAll.release();
                    GL2JNIAudio.mpAll = null;
                }
                GL2JNIAudio.mpAll = MediaPlayer.create(mainActivity.getApplicationContext(), GL2JNIAudio.soundIds[soundIndex]);
                GL2JNIAudio.mpAll.setOnCompletionListener(mainActivity);
                GL2JNIAudio.mpAll.setVolume(GL2JNIAudio.mpAllVolume, GL2JNIAudio.mpAllVolume);
                GL2JNIAudio.mpAll.start();
                GL2JNIAudio.mpAllSoundId = soundIndex;
                Log.w("GL2JNIAudio","4");
            }
        }
    }
    public static void resumeSound(int soundIndex) {
        if (soundIndex<0||soundIndex>=soundsIdsCount) {
            return;
        }
        if (soundIndex<backSoundsCount) {
            if (svc!=null) {
                mainActivity.startService(svc);
            }
        }
        else {
            if (GL2JNIAudio.mpAll != null && GL2JNIAudio.mpAll.isPlaying() == false) {
                GL2JNIAudio.mpAll.start();
                GL2JNIAudio.mpAllSoundId = soundIndex;
            }
        }
    }
    /**
     * Turning sound off zeroes the volumes in effect but keeps volume_0 and volume_1 in storage,
     * so turning it back on restores them through setVolume. Native code is told selected=true
     * when sound goes off.
     */
    public static void setSoundEnabled(boolean newEnabled) {
        if (newEnabled) {
            GL2JNIActivity.saveIntForKey("volume_enabled",1);

            int i;
            if (initing==false) {
                GL2JNILib.setSoundButtonSelected(false);
            }
            else {
                initing=false;
            }
            for (i=0;i<2;i++) {
                setVolume(i, getVolume(i));
            }
        }
        else {
            GL2JNIActivity.saveIntForKey("volume_enabled",0);
            if (initing==false) {
                GL2JNILib.setSoundButtonSelected(true);
            }
            else {
                initing=false;
            }
            GL2JNIAudio.mpBackVolume=0;
            if (svc!=null) svc.putExtra("mpBackVolume", mpBackVolume);
            if (GL2JNIAudio.mpBack!=null) {
                GL2JNIAudio.mpBack.setVolume(GL2JNIAudio.mpBackVolume, GL2JNIAudio.mpBackVolume);
            }
            GL2JNIAudio.mpAllVolume=0;
            if (GL2JNIAudio.mpAll!=null) {
                GL2JNIAudio.mpAll.setVolume(GL2JNIAudio.mpAllVolume, GL2JNIAudio.mpAllVolume);
            }
        }
    }
    /**
     * Always stores the new value, but applies it to the players only while sound is on. A change
     * made while muted takes effect on re-enable.
     */
    public static void setVolume(int volumeGroup,float newVolume) {
        if (volumeGroup==0) GL2JNIActivity.saveFloatForKey("volume_0",newVolume);
        else if (volumeGroup==1) GL2JNIActivity.saveFloatForKey("volume_1",newVolume);
        if (soundEnabled()) {
            if (volumeGroup==0) {
                GL2JNIAudio.mpBackVolume = newVolume;
                if (svc!=null) svc.putExtra("mpBackVolume", mpBackVolume);
                if (GL2JNIAudio.mpBack != null) {
                    GL2JNIAudio.mpBack.setVolume(GL2JNIAudio.mpBackVolume, GL2JNIAudio.mpBackVolume);
                }
            }
            if (volumeGroup==1) {
                GL2JNIAudio.mpAllVolume = newVolume;
                if (GL2JNIAudio.mpAll != null) {
                    GL2JNIAudio.mpAll.setVolume(GL2JNIAudio.mpAllVolume, GL2JNIAudio.mpAllVolume);
                }
            }
        }
    }
    /**
     * A missing volume_enabled key counts as enabled.
     */
    public static boolean soundEnabled() {
        if (GL2JNIActivity.isKeyUsed("volume_enabled")==false) {
            return true;
        }
        else {
            return (GL2JNIActivity.loadIntForKey("volume_enabled")!=0);
        }
    }
    public static void stopSound(int soundIndex) {
        if (soundIndex<0||soundIndex>=soundsIdsCount) {
            return;
        }
        if (soundIndex<backSoundsCount) {
            if (svc!=null) {
                mainActivity.stopService(svc);
            }
        }
        else {
            // An effect is paused and rewound to 0 only if it is playing at the moment; background
            // indexes stop the service instead.
            if (GL2JNIAudio.mpAll != null && GL2JNIAudio.mpAll.isPlaying()) {
                GL2JNIAudio.mpAll.pause();
                GL2JNIAudio.mpAll.seekTo(0);
            }
        }
    }

}
