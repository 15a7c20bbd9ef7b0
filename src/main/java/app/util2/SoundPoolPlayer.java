/*
 * Wraps a single SoundPool, shared through a lazy singleton, for playing short sounds. The
 * constructor builds the pool, so every method can assume it exists. Callers load a sound by file
 * descriptor or by path, keep the returned sound id and pass it to play. SoundPool loads
 * asynchronously, so setLoadListener is how a caller learns that an id is ready to play.
 */
package app.util2;

import android.media.AudioAttributes;
import android.media.SoundPool;

import java.io.FileDescriptor;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SoundPoolPlayer {
    public static final Companion companion = new Companion(null);
    /**
     * getInstance and Companion.getInstance both read this lazy, so both return the same player.
     */
    public static final Lazy<SoundPoolPlayer> instanceLazy = LazyKt.lazy(SoundPoolPlayerFactory.instance);
    /**
     * The field is public and mutable; if it is set to null, each method throws
     * NullPointerException through checkNotNull.
     */
    public SoundPool soundPool;

    public SoundPoolPlayer() {
        initSoundPool();
        new HashMap();
    }

    public SoundPoolPlayer(DefaultConstructorMarker marker) {
        this();
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    public static SoundPoolPlayer getInstance() {
        return instanceLazy.getValue();
    }

    public final void initSoundPool() {
        SoundPool.Builder soundPoolBuilder = new SoundPool.Builder();
        AudioAttributes attributes = new AudioAttributes.Builder().setLegacyStreamType(1)
                .build();
        // Only one stream plays at a time, so a new play competes with the sound already playing
        // by priority.
        soundPoolBuilder.setMaxStreams(1);
        soundPoolBuilder.setAudioAttributes(attributes);
        this.soundPool = soundPoolBuilder.build();
    }

    public final int loadFileDescriptor(FileDescriptor fileDescriptor, long offset, long length, int priority) {
        SoundPool soundPool = this.soundPool;
        Intrinsics.checkNotNull(soundPool);
        return soundPool.load(fileDescriptor, offset, length, priority);
    }

    public final int loadPath(String url, int priority) {
        SoundPool soundPool = this.soundPool;
        Intrinsics.checkNotNull(soundPool);
        return soundPool.load(url, priority);
    }

    public final void play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        SoundPool soundPool = this.soundPool;
        Intrinsics.checkNotNull(soundPool);
        // The returned stream id is dropped, so a started sound cannot be stopped or changed
        // through this class.
        soundPool.play(soundID, leftVolume, rightVolume, priority, loop, rate);
    }

    public final void setLoadListener(SoundPool.OnLoadCompleteListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        SoundPool soundPool = this.soundPool;
        Intrinsics.checkNotNull(soundPool);
        soundPool.setOnLoadCompleteListener(listener);
    }

    public static final class Companion {
        public Companion() {
        }

        public final SoundPoolPlayer getInstance() {
            return (SoundPoolPlayer)SoundPoolPlayer.getInstanceLazy().getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
