/*
 * Lists inbox messages from MessageInboxViewModel and turns its LiveData events into screen
 * changes. onViewCreated registers four observers on the view lifecycle: the message list, the
 * Optimove flag, the home click and the deep-link URL. showMessages() switches between list and
 * empty view and installs a new adapter on each call, giving it the view model too. The binding
 * exists only from onCreateView to onDestroyView.
 */
package com.welvator.androidbetfredcore.ui.fragments

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.optimove.android.optimobile.InAppInboxItem
import com.welvator.androidbetfredcore.databinding.FragmentMessageInboxBinding
import com.welvator.androidbetfredcore.ui.activities.inbox.InboxRecyclerViewAdapter
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The Optimove message inbox inside InboxActivity. Messages are listed for a logged-in user; with
 * no messages, no user or Optimove off, the empty view shows. A message's deep link opens in
 * WebActivity, and the home button returns to it.
 */
@AndroidEntryPoint
class InboxFragment : Hilt_InboxFragment() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Scoped to this fragment and built through the Hilt factory that the base class supplies.
     */
    private val viewModel: MessageInboxViewModel by viewModels()

    private var _binding: FragmentMessageInboxBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMessageInboxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once per view; a missing bundle or key counts as logged out, so every list shows
        // empty.
        val isUserLoggedIn = arguments?.getBoolean(IS_USER_LOGGED_IN, false) ?: false

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.btnHome.setOnClickListener { viewModel.onHomeClick() }

        // Tied to viewLifecycleOwner so observers stop with the view and a recreated view does not
        // stack duplicates.
        viewModel.messageList.observe(viewLifecycleOwner) { messages ->
            showMessages(if (isUserLoggedIn) messages else emptyList())
        }
        // Only false acts; true leaves whatever the list observer last showed, and a later list
        // emission can show messages again.
        viewModel.isOptimoveEnabled.observe(viewLifecycleOwner) { enabled ->
            if (!enabled) showMessages(emptyList())
        }
        // The emitted value is ignored; any emission finishes the host activity.
        viewModel.isHomeButtonClicked.observe(viewLifecycleOwner) {
            activity?.finish()
        }
        viewModel.deeplinkURL.observe(viewLifecycleOwner) { url ->
            openInWebActivity(url)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view tree is not held while the fragment itself
        // lives on.
        _binding = null
    }

    private fun showMessages(messages: List<InAppInboxItem>) {
        val isEmpty = messages.isEmpty()
        // Exactly one of the two views is visible: zero messages shows emptyInbox and hides
        // recyclerView, one or more does the reverse.
        binding.emptyInbox.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        // A new adapter per call replaces the whole list rather than updating it in place.
        binding.recyclerView.adapter = InboxRecyclerViewAdapter(messages, viewModel)
    }

    private fun openInWebActivity(url: String) {
        // CLEAR_TOP with SINGLE_TOP reuses a WebActivity already in the task, clearing anything
        // above it and handing it the URL, instead of starting another copy.
        val intent = Intent(requireContext(), WebActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra(WebActivity.DEEPLINK_EXTRA, url)
        startActivity(intent)
        // Finishing after the start removes the inbox, so Back does not return to it.
        activity?.finish()
    }

    companion object {
        /**
         * Key of the Boolean argument read in onViewCreated.
         */
        private const val IS_USER_LOGGED_IN = "IS_USER_LOGGED_IN"
    }
}
