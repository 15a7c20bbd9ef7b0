/*
 * Supplies the initializer for SoundPoolPlayer.instanceLazy; invoke builds the player, and with it
 * the SoundPool, the first time an instance is requested.
 */
package app.util2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lambda factory for the SoundPoolPlayer singleton.
public final class SoundPoolPlayerFactory extends Lambda<SoundPoolPlayer> implements Function0<SoundPoolPlayer> {
    public static final SoundPoolPlayerFactory instance = new SoundPoolPlayerFactory();
    @Override
    public final SoundPoolPlayer invoke() {
        return new SoundPoolPlayer(null);
    }

    public SoundPoolPlayerFactory() {
        super(0);
    }
}
