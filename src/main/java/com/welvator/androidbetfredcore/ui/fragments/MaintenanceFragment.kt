/*
 * Shows a maintenance screen whose footer text, logo images and email link each lead out of the
 * app. Once the view exists, onViewCreated calls setUpUi, which wires every clickable element. Web
 * targets go through launchExternalWebViewFragment, which navigates to the external web view
 * destination with the target string as its argument. The email link hands off to a mail app by
 * intent, and the view binding is the only view state.
 */
package com.welvator.androidbetfredcore.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.databinding.FragmentMaintenanceBinding
import timber.log.Timber

class MaintenanceFragment : Fragment() {

    /**
     * Backing field for the binding; it is non-null only while the fragment's view exists, and
     * onDestroyView sets it to null so the fragment does not keep the destroyed view hierarchy.
     */
    private var _binding: FragmentMaintenanceBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so setup and click handlers must
     * run only while the view is alive.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMaintenanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUi()
    }

    private fun setUpUi() {
        setUpFooterSpannableLinks()
        setUpEmailLink()
        setUpGamblingCommissionLink()
        setUpGambleAwareLink()
        setUpGamStopLink()
        setUpWhenFunStopsLink()
        setUpGameCareLink()
    }

    private fun setUpGameCareLink() {
        binding.gameCareImageView.setOnClickListener {
            launchExternalWebViewFragment(GAMECARE_LINK)
        }
    }

    private fun setUpGamblingCommissionLink() {
        binding.gamblingCommissionImageView.setOnClickListener {
            launchExternalWebViewFragment(GAMBLING_COMMISSION)
        }
    }

    private fun setUpGambleAwareLink() {
        binding.gambleAwareImageView.setOnClickListener {
            launchExternalWebViewFragment(GAMBLE_AWARE_LINK)
        }
    }

    private fun setUpGamStopLink() {
        binding.gamStopImageView.setOnClickListener {
            launchExternalWebViewFragment(GAMSTOP_LINK)
        }
    }

    private fun setUpWhenFunStopsLink() {
        binding.funStopsImageView.setOnClickListener {
            launchExternalWebViewFragment(WHEN_THE_FUN_STOPS_LINK)
        }
    }

    private fun setUpEmailLink() {
        binding.maintenanceEmailLink.setOnClickListener {
            val recipients = arrayOf(SUPPORT_EMAIL_ADDRESS)
            // SENDTO with a bare mailto URI lets only email apps handle the intent, and the
            // recipient goes in EXTRA_EMAIL as an array.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse(SUPPORT_EMAIL_URI_PREFIX)
                putExtra(Intent.EXTRA_EMAIL, recipients)
            }
            // With no app able to take the intent, startActivity throws; the catch logs it so the
            // tap does nothing instead of crashing.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "No activity found to send the email")
            }
        }
    }

    private fun setUpFooterSpannableLinks() {
        val clickableLink1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                launchExternalWebViewFragment(getString(R.string.account_number_link))
            }
        }
        val clickableLink2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                launchExternalWebViewFragment(getString(R.string.gambling_commissioner_link))
            }
        }
        val maintenanceFooterText = binding.maintenanceFootnoteText
        val messageText = SpannableStringBuilder(getString(R.string.maintenance_footer_text))
        // Each span covers the first occurrence of its phrase, from indexOf to indexOf plus its
        // length with an exclusive end; for a phrase starting at 10 with 14 characters it covers
        // 10 to 24. If a phrase is missing from the footer string, indexOf yields -1 and setSpan
        // throws, so the resources must contain both phrases.
        messageText.setSpan(
            clickableLink1,
            messageText.indexOf(getString(R.string.account_number)),
            messageText.indexOf(getString(R.string.account_number)) + getString(R.string.account_number).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        messageText.setSpan(
            clickableLink2,
            messageText.indexOf(getString(R.string.gambling_commissioner)),
            messageText.indexOf(getString(R.string.gambling_commissioner)) + getString(R.string.gambling_commissioner).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        maintenanceFooterText.setText(messageText, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan.onClick,
        // so the links would not respond.
        maintenanceFooterText.movementMethod = LinkMovementMethod.getInstance()
        maintenanceFooterText.setLinkTextColor(Color.BLACK)
    }

    /**
     * Builds the generated navigation action from this fragment to the external web view and
     * passes the link string through unchanged.
     */
    private fun launchExternalWebViewFragment(link: String) {
        val action = MaintenanceFragmentDirections
            .actionMaintenanceFragmentToExternalWebViewFragment2(link)
        findNavController().navigate(action)
    }
}

private const val GAMBLE_AWARE_LINK = "https://www.begambleaware.org/#openNew"
private const val GAMSTOP_LINK = "https://www.gamstop.co.uk/#openNew"
private const val WHEN_THE_FUN_STOPS_LINK = "https://www.begambleaware.org/#openNew"
private const val SUPPORT_EMAIL_ADDRESS = "support@company.example"
private const val SUPPORT_EMAIL_URI_PREFIX = "mailto:"
private const val GAMBLING_COMMISSION = "https://www.gamblingcommission.gov.uk"
private const val GAMECARE_LINK = "https://www.gamcare.org.uk/"
