package app.selection2

import lifecycle.ext.MutableLiveDataCompat

/**
 * Holds a list's mode (1 normal, 2 selection) as LiveData that the list states share.
 */
class LoadStateHolder(val modeLiveData: MutableLiveDataCompat<Int>)
