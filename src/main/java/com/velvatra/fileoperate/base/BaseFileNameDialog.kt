/*
 * Base for a file-name entry dialog. A subclass builds and shows `dialog`, then calls bindDialog,
 * which finds the COUIInputView and wires the input filter, the text watcher, the keyboard and the
 * positive-button check. Typed text first passes nameFilter, which blocks illegal or emoji
 * characters, then onTextChanged, which trims text over the length limit and enables the positive
 * button only while the field is non-empty. The instance observes the context's lifecycle to
 * refocus on resume, and a lazily created Timer re-requests the keyboard 300 ms after each focus;
 * dismissDialog removes both.
 */
package com.velvatra.fileoperate.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.coui.appcompat.edittext.COUIInputView
import app.media2.DisplayUtil
import app.resources4.StringRes
import app.resources4.ViewIds
import app.util2.FileLogger
import app.util2.TextPatterns
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern
import v2.AlertDialogBuilder

abstract class BaseFileNameDialog(mContext: Context): TextWatcher, LifecycleObserver {
    var editText: EditText? = null
        private set
    var inputView: COUIInputView? = null
        private set
    var dialog: AlertDialog? = null
    var savedText: String? = null
    var context: Context = mContext

    var callback: AlertDialogBuilder? = null
    /**
     * Matches a whole name that contains at least one of \ / * : ? < > | or a double quote;
     * isValidName uses it.
     */
    val illegalCharPattern: Pattern = Pattern.compile(".*[\\\\/*:?<>|\"]+?.*")
    /**
     * Returning the replaced slice of dest instead of source cancels the edit, leaving the field
     * unchanged. If dest is null the source is accepted as typed.
     */
    val nameFilter = InputFilter { source, start, end, dest, dstart, dend ->
        if (TextPatterns.containsIllegalChar(source)) {
            showInputError(1)
            dest?.subSequence(dstart, dend) ?: source
        } else if (TextPatterns.containsEmoji(source)) {
            showInputError(2)
            dest?.subSequence(dstart, dend) ?: source
        } else {
            source
        }
    }

    var maxLength: Int = 0
    var timer: Timer? = null
        private set

    /**
     * Registers only when the context is a LifecycleOwner; dismissDialog removes the same
     * observer.
     */
    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    /**
     * Every lookup goes through `dialog`, so it must already be set and shown, or the input view,
     * edit text and button stay null and nothing is wired.
     */
    fun bindDialog(clickPositive: () -> Unit) {
        val layout = dialog?.findViewById<COUIInputView>(ViewIds.inputViewDialogFileName)
        inputView = layout
        editText = layout?.getEditText()
        editText?.let {
            focusAndShowKeyboard(it)
            addInputFilter(it, nameFilter)
            DisplayUtil.adjustTextSize(it.context, it)
            it.addTextChangedListener(this)
        }

        // Overrides the positive button's click so the dialog can run the name check before
        // handing control to clickPositive.
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { _ ->
            if (isValidName(getInputName())) {
                showInputError(2)
            } else {
                clickPositive()
            }
        }
        // Posted to the decor view so adjustLayout runs after the window has been laid out and
        // reports it is showing.
        postLayoutAdjust()
    }

    fun isDialogShowing() = dialog?.isShowing

    fun postLayoutAdjust() {
        dialog?.window?.decorView?.post {
            adjustLayout()
        }
    }

    open fun getInputName(): String {
        return getTrimmedText()
    }

    /**
     * Trims first, then strips line breaks, so " a\nb " becomes "ab". Returns "" when there is no
     * edit text.
     */
    fun getTrimmedText(): String {
        var str = ""
        val text = editText?.text?.toString()
        if (text != null) {
            str = text.trim().replace("\n", "").replace("\r", "")
        }
        return str
    }

    open fun onDismissed() {
        // default no action
    }

    /**
     * Codes used here: 1 for an illegal character (the allowed list is appended to the message), 2
     * for unsupported input, 8 for over the length limit; any other code falls back to the
     * unsupported message.
     */
    fun showInputError(type: Int) {
        val resource = context.resources ?: return
        val errorMsg: String = when (type) {
            1 -> resource.getString(StringRes.toast_file_name_illegal_input_char) + "\n \\ / : * ? \" < > |"
            2 -> resource.getString(StringRes.unsupported_input_the_char)
            8 -> resource.getString(StringRes.input_over_upper_limit)
            else -> resource.getString(StringRes.unsupported_input_the_char)
        }
        // Posted so the error is set on the view's own message queue, since filters and watchers
        // may run mid-edit.
        inputView?.post {
            inputView?.showError(errorMsg)
        }
    }

    fun focusAndShowKeyboard(editText: EditText) {
        editText.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
            (it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(it, 0)
            scheduleShowKeyboard(it)
        }
    }

    /**
     * Reuses one Timer for all tasks until dismissDialog or hideKeyboard cancels and nulls it.
     */
    fun scheduleShowKeyboard(editText: EditText) {
        if (timer == null) {
            timer = Timer()
        }
        val context = editText.context
        val task = ShowKeyboardTask(editText, context)
        timer?.schedule(task, 300)
    }

    fun addInputFilter(editText: EditText, inputFilter: InputFilter) {
        // Appends rather than replaces, so filters already on the field stay active.
        editText.filters = editText.filters.plus(inputFilter)
    }

    interface ClickListener {
        fun onClick(dialog: AlertDialog, which: Int = DialogInterface.BUTTON_NEGATIVE, content: String? = null)
    }

    fun View.applyWeight(weight: Float) {
        val params = layoutParams
        (params as? LinearLayout.LayoutParams)?.weight = weight
        (params as? LinearLayoutCompat.LayoutParams)?.weight = weight
        layoutParams = params
    }

    @SuppressLint("NewApi")
    fun adjustLayout() {
        // Returns early unless the dialog is showing and has a window.
        val dialog = dialog?.takeIf { it.isShowing && it.window != null } ?: return
        // A missing window metric yields 0, which lands in the compact branch below.
        val screenHeight = dialog.window?.windowManager?.currentWindowMetrics?.bounds?.height() ?: 0

        val dpHeight = DisplayUtil.pxToDp(context, screenHeight)

        val hasMessage =
            dialog.findViewById<TextView>(android.R.id.message)
                ?.text?.isNotEmpty() == true

        // Below 300 dp the scroll and custom panels get weight 1 to share the space, and a
        // non-empty message panel is hidden; otherwise weights go back to 0 and the message shows
        // again.
        if (dpHeight < 300) {
            dialog.findViewById<View>(ViewIds.scrollView)?.applyWeight(1f)
            dialog.findViewById<View>(ViewIds.customPanel)?.applyWeight(1f)
            if (hasMessage) {
                dialog.findViewById<View>(ViewIds.contentPanel)?.visibility = View.GONE
            }
        } else {
            dialog.findViewById<View>(ViewIds.scrollView)?.applyWeight(0f)
            dialog.findViewById<View>(ViewIds.customPanel)?.applyWeight(0f)
            if (hasMessage) {
                dialog.findViewById<View>(ViewIds.contentPanel)?.visibility = View.VISIBLE
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        editText?.let { focusAndShowKeyboard(it) }
    }

    /**
     * Holds weak references so a pending task does not keep the view or context alive after
     * dismissal; run does nothing once either is gone.
     */
    class ShowKeyboardTask(editText: EditText, context: Context) : TimerTask() {
        val editTextRef: WeakReference<EditText>
        val contextRef: WeakReference<Context>
        init {
            editTextRef = WeakReference(editText)
            contextRef = WeakReference(context)
        }

        override fun run() {
            if (contextRef.get() != null && editTextRef.get() != null) {
                (contextRef.get()!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editTextRef.get(), 0)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no action
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only edits that insert characters are checked; pure deletions skip the limit.
        if (count > 0) {
            val charLength = s.toString().length
            val bytesLength = s.toString().toByteArray(StandardCharsets.UTF_8).size
            FileLogger.debugWithTag("BaseFileNameDialog", "onTextChanged charLen = $charLength, bytesLen = $bytesLength")
            enforceLengthLimit(charLength, bytesLength, maxLength) {
                // Removes only the growth of the edit: replacing 1 char with 3 at start 5 deletes
                // [6, 8), so the length stays the same.
                if ((start + count <= (editText?.text?.length ?: 0)) && (count >= before)) {
                    editText?.text?.delete(start + before, start + count)
                }
            }
        }
        // Called on every change, so an empty field always disables the positive button.
        setPositiveEnabled(s.isNotEmpty())
    }

    fun enforceLengthLimit(
        charLen: Int,
        bytesLen: Int,
        limit: Int,
        trimExcess: () -> Unit
    ) {
        // With limit 50 both rules apply: over 50 chars or over 255 UTF-8 bytes. A smaller limit
        // (including the default 0) checks only chars over 50; a larger one checks only bytes over
        // 255.
        val isOverLimit =
            (limit <= 50 && charLen > 50) || (limit >= 50 && bytesLen > 255)

        if (isOverLimit) {
            trimExcess()
            showInputError(8)
        }
    }

    override fun afterTextChanged(editable: Editable) {
        // no action
    }

    // Returns true when the name is "." or ".." or contains a character not allowed in file names
    fun isValidName(name: String): Boolean {
        // A name matching the pattern needs only one offending character anywhere, e.g. "a:b".
        return (name == "." || name == "..") || illegalCharPattern.matcher(name).matches()
    }

    /**
     * Returns true at most once per saved value, because savedText is cleared after it is applied.
     */
    fun restoreSavedText(): Boolean {
        savedText?.let {
            editText?.setText(it)
            savedText = null
            return true
        }
        return false
    }

    /**
     * Dismissal errors are logged, not rethrown, so the observer removal and timer cancel below
     * still run.
     */
    fun dismissDialog() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            FileLogger.warnWithTag("BaseFileNameDialog", "Failed to dismiss dialog: ${e.message}")
        }
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        timer?.cancel()
        timer = null
    }

    fun dismissKeepingText() {
        // Acts only while showing and with a callback set; otherwise the text is not saved.
        if (dialog?.isShowing == true && callback != null) {
            // Clears the window animation before the posted dismiss, and stores the current text
            // for restoreSavedText.
            dialog?.window?.setWindowAnimations(0)
            editText?.text?.toString().also { text ->
                savedText = text
            }
            dialog?.window?.decorView?.post {
                dialog?.dismiss()
                onDismissed()
            }
        }
    }

    /**
     * Also cancels the timer so a pending ShowKeyboardTask cannot reopen the keyboard just hidden.
     */
    fun hideKeyboard(editText: EditText) {
        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editText.windowToken, 0)
        try {
            timer?.cancel()
            timer = null
        } catch (e: Exception) {
            FileLogger.warnWithTag("BaseFileNameDialog", "Failed to timer cancel: ${e.message}")
        }
    }

    fun setPositiveEnabled(enabled: Boolean) {
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = enabled
    }


}
