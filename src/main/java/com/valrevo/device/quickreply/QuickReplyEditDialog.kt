/*
 * Edits one quick-reply text. A caller sets the text, an index and the callbacks through the
 * chained setters. convertView then binds the layout, fills the EditText and wires its counter and
 * filters. A confirm tap copies the edited text back into content before the confirm callback
 * runs, so the callback reads the new text through getContent() and the unchanged index through
 * getIndex(). Both buttons close the dialog after their callback.
 */
package com.valrevo.device.quickreply

import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.ext.setOnSingleClickListener
import app.log.AppLog
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class QuickReplyEditDialog : BaseDialog() {

    /**
     * Holds the initial text until confirm, then the edited text; it stays null if setContent was
     * never called.
     */
    private var content: String? = null
    /**
     * Only stored and read back through getIndex(); the dialog's own code never uses it.
     */
    private var index: Int = 0
    private var confirmAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null

    fun getContent() = content

    fun getIndex() = index

    companion object {
        fun create(): QuickReplyEditDialog {
            return QuickReplyEditDialog()
        }
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_quick_reply_edit
    }

    /**
     * Returns this so the setters can be chained; a null confirmAction still lets OK close the
     * dialog.
     */
    fun setActions(
        confirmAction: (() -> Unit)?,
        cancelAction: (() -> Unit)? = null
    ): QuickReplyEditDialog {
        this.confirmAction = confirmAction
        this.cancelAction = cancelAction
        return this
    }

    fun setIndex(index: Int): QuickReplyEditDialog {
        this.index = index
        return this
    }

    fun setContent(content: String): QuickReplyEditDialog {
        this.content = content
        return this
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        val tvOk = holder.getView<TextView>(R.id.tv_ok)
        val tvCancel = holder.getView<TextView>(R.id.tv_cancel)
        val tvCount = holder.getView<TextView>(R.id.tv_msg_count)
        val etContent = holder.getView<EditText>(R.id.et_content)
        // The watcher is attached before setText, so the counter and the OK state are computed for
        // the initial text too; with null content the field starts empty and OK is disabled.
        etContent.addTextChangedListener(CountWatcher(tvCount, tvOk))
        etContent.setText(content)
        etContent.setSelection(content?.length ?: 0)
        // The filters are installed after setText, so the initial content does not pass through
        // them; later input runs through them in array order, and the length cap keeps the text at
        // 64 chars.
        etContent.setFilters(arrayOf<InputFilter>(SafeCharFilter(), InputFilter.LengthFilter(64), SingleLineFilter()))
        tvCancel.setOnSingleClickListener {
            cancelAction?.invoke()
            dismiss()
        }
        tvOk.setOnSingleClickListener {
            // Stored before confirmAction runs, so the callback sees the edited text through
            // getContent().
            content = etContent.text.toString()
            confirmAction?.invoke()
            dismiss()
        }
    }

    /**
     * Shows the current length against 64 and enables OK only while the text is non-empty.
     */
    class CountWatcher(private val tv: TextView, private val tvOk: TextView) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // For example, 10 chars shows 10/64, and 64 or more chars shows 64/64.
            if (s.length < 64) {
                tv.text = "${s.length}/64"
            } else
                tv.text = "64/64"
            if (s.isNotEmpty()) {
                tvOk.isEnabled = true
            } else {
                tvOk.isEnabled = false
            }
        }

    }

    class SafeCharFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // Walks source[start, end): a char for which isAllowed returns false is appended to
            // the output, and one for which it returns true is skipped.
            val sb = StringBuffer()
            var i = start
            while (i < end) {
                val c = source[i]
                if (!isAllowed(c)) {
                    sb.append(c)
                } else {
                    // also drop the character that follows a matched one
                    i++
                }
                i++
            }
            var out: CharSequence
            // For spanned input, the spans of the source range are copied onto the new string; if
            // that throws, the error is logged and the string is returned without spans.
            if (source is Spanned) {
                val tmp = sb.toString()
                out = SpannableString(tmp)
                try {
                    TextUtils.copySpansFrom(source, start, end, null, out, 0)
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                }
            } else {
                out = sb
            }
            return out
        }

        /**
         * Compares the UTF-16 code unit with the listed values and ranges and returns true only
         * when it matches none of them.
         */
        fun isAllowed(c: Char): Boolean {
            return c.code != 0 &&
                    c.code != 9 &&
                    c.code != 10 &&
                    c.code != 13 &&
                    !(c.code in 32..41) &&
                    !(c.code in 42..63) &&
                    !(c.code in 64..168) &&
                    !(c.code in 175..8251) &&
                    !(c.code in 8253..8264) &&
                    !(c.code in 8272..8418) &&
                    !(c.code in 8420..8448) &&
                    !(c.code in 8623..8960) &&
                    !(c.code in 9215..9409) &&
                    !(c.code in 9411..9472) &&
                    !(c.code in 10240..10547) &&
                    !(c.code in 10550..11007) &&
                    !(c.code in 11264..12329) &&
                    !(c.code in 12337..12348) &&
                    !(c.code in 12350..12950) &&
                    !(c.code in 12960..55295) &&
                    !(c.code in 57344..65038) &&
                    !(c.code in 65040..65533) &&
                    !(c.code >= 65536 && c.code <= 1114111)
        }
    }

    /**
     * Returns the whole source as a plain string with every newline removed, so pasted multi-line
     * text arrives as one line and loses its spans.
     */
    class SingleLineFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence = source.toString().replace("\n", "")
    }
}
