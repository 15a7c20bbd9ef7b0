package app.selection2

import lifecycle.ext.MutableLiveDataCompat

/**
 * Holds a list's mode (1 normal, 2 selection) as LiveData that the list states share, and whether
 * a load has delivered its list yet.
 */
class LoadStateHolder(val modeLiveData: MutableLiveDataCompat<Int>) {
    var initState = false
        private set

    /** Called with true when a load result arrives. */
    fun setLoading(loaded: Boolean) {
        initState = loaded
    }
}
