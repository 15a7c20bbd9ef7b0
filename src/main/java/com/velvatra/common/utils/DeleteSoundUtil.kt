/*
 * Plays a short delete sound through SoundPoolPlayer, loading it only when it is first needed.
 * prepareOrPlaySound reads a secure-settings switch and then, based on the shared status, plays
 * the sound, ignores the request or starts a load. The load runs in GlobalScope on the IO
 * dispatcher under a one-second timeout. On Android R or later the file is found through the
 * MediaStore internal audio table and loaded from a file descriptor; otherwise it is loaded from a
 * fixed system path. status moves from IDLE to PREPARING, then to DONE in the load listener, and
 * back to IDLE if loading throws.
 */
package com.velvatra.common.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Audio.Media
import android.provider.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.resources.AppContext
import app.util2.BuildFlavor
import app.util2.FileLogger
import app.util2.SoundPoolPlayer

object DeleteSoundUtil {

    private const val TAG = "DeleteSoundUtils"
    /**
     * Loaded directly only below Android R.
     */
    private const val RES_SOUND_PATH = "/system/media/audio/ui/global_delete.ogg"
    /**
     * Matched against _display_name in the MediaStore query on Android R and later.
     */
    private const val SOUND_NAME = "global_delete.ogg"
    /**
     * Secure settings key; a stored value of 1, or no value at all, means the sound is on.
     */
    private const val DELETE_SOUND_STATUS = "global_delete_sound"

    /**
     * 0 means no loaded sample; the R-and-later loader returns 0 on any failure, and
     * playDeleteSound refuses to play 0.
     */
    private var deleteSoundId = 0
    private var status = SoundStatus.IDLE

    fun initSound() {
        // Only an IDLE call starts a load, so repeated calls while preparing or done start nothing
        // new.
        if (status == SoundStatus.IDLE) {
            status = SoundStatus.PREPARING
            GlobalScope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        // A timeout raises TimeoutCancellationException, which the outer catch
                        // handles like any other failure.
                        withTimeout(1000) {
                            deleteSoundId = loadSoundIdForVersion(SoundPoolPlayer.getInstance())
                            // The listener sets DONE and plays right away, so the request that
                            // started the load is still heard once the load completes.
                            SoundPoolPlayer.getInstance().setLoadListener { soundPool, sampleId, loadStatus ->
                                status = SoundStatus.DONE
                                playDeleteSound()
                                FileLogger.debugWithTag(TAG, "loadComplete:mDeleteId =$deleteSoundId")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Going back to IDLE lets a later prepareOrPlaySound call try the load again.
                    status = SoundStatus.IDLE
                    FileLogger.errorWithTag(TAG, "loadSound has error: ${e.message}")
                }
            }
        }
    }

    fun prepareOrPlaySound() {
        val context = AppContext.holder.context
        // With the switch off, nothing is loaded or played.
        if (!isGlobalDeleteSoundSwitchOpen(context)) {
            return
        }
        when(status) {
            SoundStatus.DONE -> {
                playDeleteSound()
            }
            SoundStatus.PREPARING -> {
                FileLogger.debugWithTag(TAG, "DeleteSoundStatus is preparing")
                return
            }
            SoundStatus.IDLE -> {
                // The sound is not played here; the load listener plays it when loading finishes.
                initSound()
            }
            else -> {
                FileLogger.warnWithTag(TAG, "mPrepared is error DeleteSoundStatus: $status")
            }
        }
    }

    private fun isGlobalDeleteSoundSwitchOpen(context: Context): Boolean {
        // Defaults to 1 so that a failed settings read leaves the sound on.
        var switchInt = 1
        try {
            switchInt = Settings.Secure.getInt(context.contentResolver, DELETE_SOUND_STATUS, 1)
        } catch (e: Exception) {
            FileLogger.warnWithTag(TAG, "isGlobalDeleteSoundSwitchOpen error: $e")
        }
        FileLogger.debugWithTag(TAG, "isGlobalDeleteSoundSwitchOpen switchInt: $switchInt")

        // Any other stored value, for example 0 or 2, turns the sound off.
        return switchInt == 1
    }

    private fun loadSoundIdForVersion(soundPool: SoundPoolPlayer): Int {
        if (BuildFlavor.isAndroidROrLater()) {
            return loadSoundIdOnAndroidR(soundPool)
        } else {
            return loadSoundIdFromSystem(soundPool)
        }
    }

    private fun playDeleteSound() {
        try {
            // Guards against a failed or unfinished load.
            if (deleteSoundId != 0) {
                SoundPoolPlayer.getInstance()
                    .play(deleteSoundId, 1f, 1f, 1, 0, 1f)
            } else {
                FileLogger.warnWithTag(TAG, "playDeleteSound can't play mDeleteSoundId: $deleteSoundId")
            }
        } catch (e: Exception) {
            FileLogger.errorWithTag(TAG, "playDeleteSound has error: ${e.message}")
        }
    }

    private fun loadSoundIdOnAndroidR(soundPool: SoundPoolPlayer): Int {
        try {
            val pfd = openSoundFileDescriptor()
            if (pfd == null) {
                FileLogger.warnWithTag(TAG, "getSoundIdOnAndroidR openFile failed")
                return 0
            }
            // use closes the descriptor once the load call returns; offset 0 and length statSize
            // cover the whole file.
            pfd.use { file ->
                return soundPool.loadFileDescriptor(file.fileDescriptor, 0, file.statSize, 1)
            }
        } catch (e: Exception) {
            FileLogger.warnWithTag(TAG, "getSoundIdOnAndroidR error: $e")
        }
        return 0
    }

    private fun openSoundFileDescriptor(): ParcelFileDescriptor? {
        val uri = querySoundUri(AppContext.holder.context, SOUND_NAME)
        if (uri == null) {
            return null
        }

        return AppContext.holder.context.contentResolver.openFileDescriptor(uri, "r")
    }

    private fun loadSoundIdFromSystem(soundPool: SoundPoolPlayer): Int {
        return soundPool.loadPath(RES_SOUND_PATH, 1)
    }

    private fun querySoundUri(context: Context, name: String): Uri? {
        if (name.isEmpty()) {
            return null
        }

        try {
            // With no wildcards in the argument, LIKE matches only this exact name. The first
            // matching row's _id becomes the content URI.
            context.contentResolver.query(
                Media.INTERNAL_CONTENT_URI, arrayOf("_id"),
                "_display_name LIKE ?", arrayOf(name), null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val id = cursor.getLong(0)
                    return ContentUris.withAppendedId(Media.INTERNAL_CONTENT_URI, id)
                }
            }
        } catch (e: Exception) {
            FileLogger.debugWithTag(TAG, "getSoundUri error: $e")
        }

        return null
    }

    enum class SoundStatus {
        PREPARING,
        DONE,
        IDLE
    }
}
