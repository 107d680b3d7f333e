/*
 * Shows a bottom-anchored dialog with a three-column, single-choice grid of DisplayState items and
 * OK and Cancel buttons. The items are stored in the fragment arguments and read back lazily
 * through items, which also backs the MultiTypeAdapter. onViewCreated wires the buttons and then
 * calls setupList, which marks a default item and installs a DeviceDialItemViewBinder whose click
 * callback moves the mark. The mark is the isVisible flag on each DisplayState. setListeners
 * supplies the callbacks that each button runs before the dialog is dismissed.
 */
package com.valrevo.device.dial.device

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.Callback
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.user.UserModel
import javax.inject.Inject
import belvalia.injection.DisplayState

class BelvaLia() :
    Hilt_BelvaLia(R.layout.dialog_replace_dial) {

    /**
     * The items travel in the arguments, so the system can rebuild the dialog through the no-arg
     * constructor after a rotation or a process restore.
     */
    constructor(items: List<DisplayState>) : this() {
        arguments = Bundle().apply { putSerializable(ARG_ITEMS, ArrayList(items)) }
    }

    @Suppress("UNCHECKED_CAST")
    val items: List<DisplayState> by lazy { requireArguments().getSerializable(ARG_ITEMS) as List<DisplayState> }

    @Inject
    lateinit var userModel: UserModel
    private lateinit var viewHolder: ViewHolder
    private val adapter by lazy { MultiTypeAdapter(items) }
    /**
     * Both listeners live only in fields, not in the arguments, so a dialog rebuilt through the
     * no-arg constructor has none until setListeners is called again.
     */
    private var okListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    private fun onOkClicked(view: View) {
        // The listener runs before dismiss, while the dialog is still attached.
        okListener?.invoke()
        dismiss() // 关闭对话框
    }

    private fun onCancelClicked(view: View) {
        cancelListener?.invoke()
        dismiss() // 关闭对话框
    }

    fun setListeners(okListener: (() -> Unit)?, cancelListener: (() -> Unit)?) {
        this.cancelListener = cancelListener
        this.okListener = okListener
    }

    fun setupList() {
        viewHolder.getView<RecyclerView>(R.id.rv_list).apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@BelvaLia.adapter

            // When no item is marked, the first one becomes the default; an empty list leaves
            // nothing marked.
            val last: DisplayState? = items.firstOrNull { it.isVisible }
            if (last == null) {
                items.firstOrNull()?.apply {
                    isVisible = true
                }
            }
            val itemViewBinder = DeviceDialItemViewBinder()
            itemViewBinder.onItemClickListener = (object : Callback<DisplayState> {
                override fun accept(t: DisplayState) {
                    // Unmarks the current item, marks the tapped one and refreshes both rows by
                    // their index; tapping the already marked item changes nothing.
                    val selected = items.firstOrNull { it.isVisible }
                    if (selected != t) {
                        selected?.isVisible = false
                        if (selected != null) {
                            this@BelvaLia.adapter.notifyItemChanged(items.indexOf(selected))
                        }
                        t.isVisible = true
                        this@BelvaLia.adapter.notifyItemChanged(items.indexOf(t))
                    }
                }
            })
            this@BelvaLia.adapter.apply {
                // The binder gets its click callback before registration, because its view holders
                // capture that callback when they are created.
                register<DisplayState>(itemViewBinder)
            }
            adapter = this@BelvaLia.adapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, or the style is not
        // applied.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.BOTTOM // 设置dialog在屏幕底部
            window.attributes = params
        }
        // 设置Dialog的触摸和返回键属性
        dialog.setCancelable(false) // 禁用返回键
        dialog.setCanceledOnTouchOutside(false) // 禁用点击外部
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = ViewHolder.create(view)
        viewHolder.setOnClickListener(R.id.tv_ok) { onOkClicked(it) }
        viewHolder.setOnClickListener(R.id.tv_cancel) { onCancelClicked(it) }

        // Runs after viewHolder is assigned, since setupList reads the RecyclerView through it.
        setupList()
    }

    companion object {
        private const val ARG_ITEMS = "items"
    }
}
