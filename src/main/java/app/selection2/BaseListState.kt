package app.selection2

/**
 * One published state of a list: the items, the shared mode holder, the selected keys and the
 * items by key.
 */
open class BaseListState<T> @JvmOverloads constructor(
    val fileList: List<T>,
    val stateModel: LoadStateHolder,
    val selectedList: ArrayList<Int>,
    val keyMap: HashMap<Int, T>,
    val searchKey: String = ""
)
