/*
 * Lists inbox messages followed by one home-button row. getItemCount adds one row to the data, and
 * getItemViewType marks that last position as the button. onCreateViewHolder and onBindViewHolder
 * then pick the holder by that type, and both holders share one MessageClickListener.
 */
package com.welvator.androidbetfredcore.ui.activities.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.optimove.android.optimobile.InAppInboxItem
import com.welvator.androidbetfredcore.databinding.ItemHomeButtonBinding
import com.welvator.androidbetfredcore.databinding.ItemInboxMessageBinding
import com.welvator.androidbetfredcore.interfaces.MessageClickListener

class InboxRecyclerViewAdapter(
    private val dataList: List<InAppInboxItem>,
    private val messageClickListener: MessageClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the viewType values that getItemViewType hands to onCreateViewHolder.
     */
    private val VIEW_TYPE_MESSAGE = 0
    private val VIEW_TYPE_BACK_BUTTON = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns just 0 or 1, so the else branch is not reached from this
        // adapter.
        return when (viewType) {
            VIEW_TYPE_MESSAGE -> createMessageViewHolder(parent)
            VIEW_TYPE_BACK_BUTTON -> createHomeButtonViewHolder(parent)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InboxViewHolder) {
            // Message holders sit at positions below dataList.size, so this index stays in range.
            val item = dataList[position]
            holder.bind(item)
        } else if (holder is HomeButtonViewHolder)
            holder.bind()
    }

    private fun createMessageViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemInboxMessageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InboxViewHolder(binding, messageClickListener)
    }

    private fun createHomeButtonViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemHomeButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HomeButtonViewHolder(binding, messageClickListener)
    }


    override fun getItemCount(): Int {
        // Three messages give four rows: positions 0 to 2 are messages and 3 is the button. An
        // empty list gives just the button.
        return dataList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The position equal to the data size is the extra row past the last message.
        return if (position == dataList.size) {
            VIEW_TYPE_BACK_BUTTON
        } else {
            VIEW_TYPE_MESSAGE
        }
    }
}
