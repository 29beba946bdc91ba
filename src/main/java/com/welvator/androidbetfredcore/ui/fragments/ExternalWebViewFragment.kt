/*
 * Inflates a binding that holds a web view. In onViewCreated it reads the url argument, installs
 * the client from handleSSLErrorWebViewClient built for that url, and loads the url. The binding
 * lives only between onCreateView and onDestroyView.
 */
package com.welvator.androidbetfredcore.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welvator.androidbetfredcore.databinding.FragmentExternalWebViewBinding

/**
 * Opens an outside page (the safer-gambling links, #openNew links of the site) in a plain web view
 * inside the app. The page comes in the navigation argument "url"; a certificate error sends it to
 * the browser instead.
 */
class ExternalWebViewFragment : Fragment() {

    private var _binding: FragmentExternalWebViewBinding? = null
    /**
     * Throws if used outside that window, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExternalWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException when there is no arguments bundle; orEmpty
        // keeps a missing url from being null.
        val url = requireArguments().getString(ARG_URL).orEmpty()
        with(binding.webView) {
            // The client is set before loadUrl so that it sees the first load.
            webViewClient = handleSSLErrorWebViewClient(requireContext(), url)
            loadUrl(url)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val ARG_URL = "url"
    }
}
