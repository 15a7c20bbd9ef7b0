package selectdir

import androidx.fragment.app.FragmentManager

/**
 * The destination chooser's sheet as its pages see it: open a folder of one volume, or close.
 */
interface SelectPathDialogInterface {
    fun show(manager: FragmentManager, tag: String, path: String)

    fun dismiss()
}
