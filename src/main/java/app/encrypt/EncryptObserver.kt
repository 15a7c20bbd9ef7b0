package app.encrypt

import android.view.ContextThemeWrapper
import fileaction.BaseFileActionObserver

/**
 * Observer of EncryptAction: the base class shows its progress dialog and reports -1000/-1001.
 */
open class EncryptObserver(context: ContextThemeWrapper) : BaseFileActionObserver(context)
