package app.keymove.model

import app.selection2.BaseFileBean
import mediafile.PathFileWrapper

/** One file that the one-key move can take to the SD card. */
class FileItem(val fileBean: BaseFileBean) : MoveItem() {
    override var state = 0

    val path: String? get() = fileBean.data

    override val checked: ArrayList<BaseFileBean>
        get() = if (state == 2) arrayListOf(fileBean) else ArrayList()

    fun copy(path: String?) = FileItem(PathFileWrapper(path))
}
