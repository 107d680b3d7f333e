/*
 * Binds a sport-record card that shows a horizontal nested list of DBSportRecordBean items when
 * the record list has entries, or a no-data layout otherwise. One MultiTypeAdapter, owned by the
 * binder, is filled by whichever holder is bound. Record clicks travel from the detail binder
 * through SportRecordClickForwarder to the lambda set with setOnRecordClickListener, and the
 * history text calls the lambda set with setOnHistoryClickListener. Both lambdas are read when the
 * click happens, so they can be set after holders exist.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.Callback as ItemClickListener
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.FragmentStateItemSportrecordBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.SportRecordItem

class SportRecordItemViewBinder : BaseItemViewBinder<SportRecordItem, SportRecordItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            FragmentStateItemSportrecordBinding.inflate(inflater, parent, false),
            onItemClickListener
        )
    }

    // itemClickCall
    private var itemClickListener: ((DBSportRecordBean) -> Unit)? = null
    
    // historyClickCall
    private var historyClickListener: (() -> Unit)? = null

    /**
     * Shared by every holder this binder creates; each bind replaces its items and reattaches it
     * to that holder's list.
     */
    private val recordAdapter = MultiTypeAdapter()

    fun setOnHistoryClickListener(listener: () -> Unit) {
        historyClickListener = listener
    }

    fun setOnRecordClickListener(listener: (DBSportRecordBean) -> Unit) {
        itemClickListener = listener
    }

    /**
     * Inner so that click handlers and bindData can reach the binder's listener fields and shared
     * adapter.
     */
    inner class ViewHolder(private val viewBinding: FragmentStateItemSportrecordBinding, clickListener: ItemClickListener<SportRecordItem>?) :
        BaseItemViewBinder.BaseViewHolder<SportRecordItem>(viewBinding.root, clickListener) {
        init {
            // Wired once per holder; the listener field is read at click time, and if none is set
            // the click does nothing.
            viewBinding.tvHistorySportRecord.setOnSingleClickListener {
                historyClickListener?.invoke()
            }
        }

        override fun bindData(model: SportRecordItem) {
            val list = model.recordList
            if (!list.isNullOrEmpty()) {
                showNoData(false)
                recordAdapter.register(DBSportRecordBean::class.java, SportRecorditemDetailViewBinder().apply {
                    onItemClickListener = SportRecordItemViewBinder.SportRecordClickForwarder(
                        this@SportRecordItemViewBinder
                    )
                })
                viewBinding.recyclerView.layoutManager =
                    LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

                // The local list was checked to be non-empty above, so the non-null assertion
                // holds.
                recordAdapter.items = model.recordList!!
                viewBinding.recyclerView.adapter = recordAdapter

            } else {
                showNoData(true)
            }
        }

        private fun showNoData(boolean: Boolean) {
            // Shows exactly one of the list and the no-data layout.
            viewBinding.recyclerView.setVisible(!boolean)
            viewBinding.noDataLayout.setVisible(boolean)
        }
    }

    class SportRecordClickForwarder(private val binder: SportRecordItemViewBinder) :
        ItemClickListener<DBSportRecordBean> {
        /**
         * Looks up the binder's current listener on each click, so replacing it takes effect
         * without a rebind; if none is set the click is ignored.
         */
        override fun accept(model: DBSportRecordBean) {
            binder.itemClickListener?.invoke(model)
        }
    }
}
