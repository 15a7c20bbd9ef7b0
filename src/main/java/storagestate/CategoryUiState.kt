package storagestate

/**
 * One storage card on the home page. Card states: 0 removed, 1 checking, 2 mounted with sizes.
 */
sealed class CategoryUiState {
    class PhoneStorageState(val totalSize: Long, val availableSize: Long) : CategoryUiState()

    class SdCardState(val state: Int, val usedSize: Long, val totalSize: Long) : CategoryUiState()

    /** storageSize is (total, used) over the OTG paths; the view model sets state 1 while rescanning. */
    class OtgState(var state: Int, val storageSize: Pair<Long, Long>?, val paths: List<String>?) :
        CategoryUiState()

    class CloudDiskState(val isSupported: Boolean) : CategoryUiState()
}
