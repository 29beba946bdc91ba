/*
 * Renders one inbox message: title, subtitle, image, send time, and a background that shows
 * whether it has been read. bind repeats every step for each item, including the click listener
 * and background, so a recycled holder keeps nothing from its previous item. A tap reports the
 * message to the listener and repaints the row as read.
 */
package com.welvator.androidbetfredcore.ui.activities.inbox

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.optimove.android.optimobile.InAppInboxItem
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.databinding.ItemInboxMessageBinding
import com.welvator.androidbetfredcore.interfaces.MessageClickListener
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InboxViewHolder(
    private val binding: ItemInboxMessageBinding,
    private val listener: MessageClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(inboxMessage: InAppInboxItem) {
        initClickListener(inboxMessage)
        bindInfo(inboxMessage)
        bindImage(inboxMessage.imageUrl)
        bindTimeStamp(inboxMessage)
        // Runs on each bind so the background follows the item's isRead rather than a tap on an
        // earlier item.
        markReadingStatus(inboxMessage.isRead)
    }

    private fun initClickListener(inboxMessage: InAppInboxItem) {
        binding.root.setOnClickListener {
            listener.onMessageClick(inboxMessage)
            // Repaints at once without waiting for a rebind; this holder does not change the
            // item's isRead.
            markReadingStatus(true)
        }
    }

    private fun bindTimeStamp(inboxMessage: InAppInboxItem) {
        binding.tvTimeStamp.text = formatDate(inboxMessage.sentAt)
    }

    private fun bindInfo(inboxMessage: InAppInboxItem) {
        binding.tvMessageTitle.text = inboxMessage.title
        binding.tvMessageDescription.text = inboxMessage.subtitle

    }

    /**
     * A null URL or a failed load shows the launcher icon set as the error drawable, and the
     * placeholder covers the time while loading.
     */
    private fun bindImage(imageUrl: URL?) {
        val options = RequestOptions()
            .centerInside()
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
        Glide.with(itemView)
            .load(imageUrl)
            .apply(options)
            .into(binding.ivMessageImage)
    }

    private fun markReadingStatus(isRead: Boolean) {
        val backgroundResId = if (isRead) {
            R.drawable.bg_inbox_opened
        } else {
            R.drawable.bg_inbox_not_opened
        }
        itemView.setBackgroundResource(backgroundResId)
    }

    private fun formatDate(date: Date): String {
        // The pattern gives day/month/year, the zone abbreviation, then 24-hour time with a dot,
        // e.g. "14.07". Locale.ENGLISH keeps zone names in English whatever the device language,
        // while the zone itself is the device default.
        val format = SimpleDateFormat("dd/MM/yyyy z HH.mm", Locale.ENGLISH)
        return format.format(date)
    }

}
