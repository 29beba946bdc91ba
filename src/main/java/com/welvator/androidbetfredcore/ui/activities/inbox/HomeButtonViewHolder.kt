/*
 * Row holder for the home button that ends the inbox list; a tap goes to the shared listener's
 * onHomeClick.
 */
package com.welvator.androidbetfredcore.ui.activities.inbox

import androidx.recyclerview.widget.RecyclerView
import com.welvator.androidbetfredcore.databinding.ItemHomeButtonBinding
import com.welvator.androidbetfredcore.interfaces.MessageClickListener

class HomeButtonViewHolder(
    private val binding: ItemHomeButtonBinding,
    private val listener: MessageClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.homeButtonHolder.setOnClickListener {
            listener.onHomeClick()
        }
    }
}
