/*
 * Appends exactly one OtgState per call, chosen by up to two isAnyOtgMounted checks on the same
 * context.
 */
package app.storageloader

import app.media2.VolumeEnvironment
import app.resources.AppContext
import storagestate.CategoryUiState

/** Adds the USB-drive card with its paths: mounted with (total, used), checking, or removed. */
class OtgStorageLoader {
    fun load(items: MutableList<CategoryUiState>) {
        val context = AppContext.context
        val paths = VolumeEnvironment.getOtgPaths(context)
        val item = when {
            // The true check runs first, so passing it gives state 2 with space info, passing only
            // the false check gives 1, and paths go along in every case.
            VolumeEnvironment.isAnyOtgMounted(context, true) ->
                CategoryUiState.OtgState(2, VolumeEnvironment.getOtgSpaceInfo(context), paths)
            VolumeEnvironment.isAnyOtgMounted(context, false) -> CategoryUiState.OtgState(1, null, paths)
            else -> CategoryUiState.OtgState(0, null, paths)
        }
        items.add(item)
    }
}
