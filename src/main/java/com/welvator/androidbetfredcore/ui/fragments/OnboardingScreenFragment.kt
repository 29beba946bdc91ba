/*
 * Builds one onboarding page from the OnboardingScreen passed to the constructor, drawing every
 * text and image from that screen's layout resource ids. onCreateView inflates the view and binds
 * this fragment as handler along with the screen. onViewCreated then calls configUi, which fills
 * the image, title, message, optional link and both buttons. A null title or negative-text id
 * hides the matching view rather than leaving it empty, and NO_NETWORK and LOCATION_UNAVAILABLE
 * get their own message and link handling.
 */
package com.welvator.androidbetfredcore.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.databinding.FragmentOnboardingBinding
import com.welvator.androidbetfredcore.enums.OnboardingScreen
import com.welvator.androidbetfredcore.extensions.dialNumber
import com.welvator.androidbetfredcore.extensions.mailTo
import com.welvator.androidbetfredcore.extensions.openUrl
import com.welvator.androidbetfredcore.extensions.makeLinks
import com.welvator.androidbetfredcore.interfaces.OnboardingDelegate
import kotlin.Pair

open class OnboardingScreenFragment(private val screen: OnboardingScreen) : OnboardingBaseFragment(),
    OnboardingDelegate {

    /**
     * Assigned only in onCreateView; every configUi step reads it, so they must run after
     * inflation or the lateinit access throws.
     */
    lateinit var binding: FragmentOnboardingBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOnboardingBinding.inflate(inflater, container, false)
        // Gives the layout's binding expressions this delegate and the screen before the root view
        // is returned.
        binding.handler = this
        binding.screen = screen
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so the view exists; configUi depends on binding already holding the
        // inflated layout.
        configUi()
    }

    /**
     * Both delegate callbacks are empty, so clicks do nothing in this class; it is open, so a
     * subclass can override them.
     */
    override fun onPositiveClickListener(view: View) {
    }

    override fun onNegativeClickListener(view: View) {
    }

    private fun configUi() {
        setImage()
        setTitle()
        setMessage()
        setHyperLink()
        // positiveText is used without a null check, unlike title and negativeText, so every
        // screen shows a positive button.
        binding.onboardingPositiveButton.text = getString(screen.layout.positiveText)
        setNegativeButton()
    }

    private fun setImage() = with(binding.onboardingImageImageView) {
        setImageResource(screen.layout.image)
        if (screen == OnboardingScreen.NO_NETWORK) {
            // Only the NO_NETWORK image is resized to its own width; other screens keep the width
            // from the layout.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun setTitle() {
        // The title id is nullable: a value sets the text, and null sets GONE so the empty title
        // takes no space.
        screen.layout.title?.also { titleResId ->
            binding.onboardingTitleTextView.text = getString(titleResId)
        } ?: run {
            binding.onboardingTitleTextView.visibility = View.GONE
        }
    }

    private fun setMessage() {
        // Declared var because the non-network branch may replace it with a formatted version of
        // the same resource.
        var message = getString(screen.layout.message)

        when (screen) {
            OnboardingScreen.NO_NETWORK -> {
                val phoneNumber = getString(R.string.contact_number)
                val email = getString(R.string.contact_email)
                with(binding.onboardingMessageTextView) {
                    text = message
                    // Each pair couples a substring of the message with its tap action: the phone
                    // number dials and the email opens a mail composer.
                    makeLinks(
                        Pair(phoneNumber, View.OnClickListener { dialNumber(phoneNumber) }),
                        Pair(email, View.OnClickListener { mailTo(email) })
                    )
                }
            }

            else -> {
                // Messages without %s are shown as they are; for example, a message "Welcome to
                // %s" becomes formatted with dynamic_app_name.
                if (message.contains("%s")) {
                    when (screen) {
                        // If the arguments or the "unavailableReason" key are missing, the
                        // argument is null and %s formats it as the text "null".
                        OnboardingScreen.LOCATION_UNAVAILABLE -> {
                            // Fills the placeholder with the reason passed by the location check.
                            message = getString(
                                screen.layout.message,
                                arguments?.getString("unavailableReason")
                            )
                        }

                        else -> {
                            message = getString(
                                screen.layout.message,
                                getString(R.string.dynamic_app_name)
                            )
                        }
                    }
                }
                binding.onboardingMessageTextView.text = message
            }
        }
    }

    private fun setHyperLink() {
        if (screen == OnboardingScreen.LOCATION_UNAVAILABLE) {
            // open_in_browser is formatted with the app name, and the whole result becomes both
            // the visible text and the link.
            val hyperLink = String.format(
                getString(R.string.open_in_browser),
                getString(R.string.dynamic_app_name)
            )
            with(binding.onboardingLinkTextView) {
                // Only LOCATION_UNAVAILABLE touches this view; other screens leave it as the
                // layout sets it.
                visibility = View.VISIBLE
                text = hyperLink
                makeLinks(Pair(hyperLink,
                    View.OnClickListener {
                        openUrl(getString(R.string.home_url))
                    }))
            }
        }
    }

    private fun setNegativeButton() {
        // A null negativeText hides the button and its separator together, so no stray divider
        // remains next to the positive button.
        screen.layout.negativeText?.also {
            binding.onboardingNegativeButton.text = getString(it)
        } ?: run {
            binding.onboardingNegativeButton.visibility = View.GONE
            binding.onboardingButtonSeparator.visibility = View.GONE
        }
    }

}
