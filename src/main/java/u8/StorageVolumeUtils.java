package u8;

import android.os.storage.StorageVolume;

import app.init.InitializationException;

/**
 * Reads the vendor volume type of a storage volume (1 and 2 mark a card the copy treats as bad).
 * The platform exposes it only on vendor builds; elsewhere the call fails with
 * InitializationException and the caller goes on without it.
 */
public final class StorageVolumeUtils {
    private StorageVolumeUtils() {
    }

    public static int getVolumeType(StorageVolume volume) throws InitializationException {
        try {
            return (Integer) StorageVolume.class.getMethod("getVolumeType").invoke(volume);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new InitializationException("volume type not available: " + e);
        }
    }
}
