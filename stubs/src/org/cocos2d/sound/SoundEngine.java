// Stand-in for cocos2d-android's SoundEngine (the engine is served by no registry): the looped
// sound and the effects both play through one android.media.SoundPool of the current activity.
package org.cocos2d.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class SoundEngine {
    private static final SoundEngine sharedEngine = new SoundEngine();

    public SoundPool soundPool;
    private Context context;
    private final Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
    private float effectsVolume = 1;
    private int soundStream;

    public static SoundEngine sharedEngine() {
        return sharedEngine;
    }

    private int load(Context ctx, int resId) {
        if (ctx != context) {
            if (soundPool != null) {
                soundPool.release();
            }
            soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
            soundIds.clear();
            context = ctx;
        }
        Integer soundId = soundIds.get(resId);
        if (soundId == null) {
            soundId = soundPool.load(ctx, resId, 1);
            soundIds.put(resId, soundId);
        }
        return soundId;
    }

    public void playSound(Context ctx, int resId, boolean loop) {
        int soundId = load(ctx, resId);
        // Here the looped sound plays at the effects volume, whereas cocos2d's SoundEngine keeps a
        // separate sound volume.
        soundStream = soundPool.play(soundId, effectsVolume, effectsVolume, 1, loop ? -1 : 0, 1);
    }

    public void playEffect(Context ctx, int resId) {
        int soundId = load(ctx, resId);
        soundPool.play(soundId, effectsVolume, effectsVolume, 1, 0, 1);
    }

    public void setEffectsVolume(float volume) {
        effectsVolume = volume;
    }

    public void pauseSound() {
        soundPool.pause(soundStream);
    }

    public void resumeSound() {
        soundPool.resume(soundStream);
    }

    public void realesAllSounds() {
        if (soundPool != null) {
            // Here only the last looped stream is stopped and the pool stays loaded, whereas
            // cocos2d releases its sounds.
            soundPool.stop(soundStream);
        }
    }
}
