package com.welvator.androidbetfredcore.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.welvator.androidbetfredcore.databinding.RateMyAppDialogFragmentBinding

/**
 * Callers receive MAYBE_BUTTON or RATE_NOW_BUTTON through the listener; each button reports its id
 * before the dialog is dismissed. The fragment manager re-creates the dialog without a listener
 * (after a rotation or a process restart), so the host sets it again.
 */
class RateMyAppDialogFragment(var dialogCallbackListener: DialogCallbackListener? = null) :
    DialogFragment() {

    private var _binding: RateMyAppDialogFragmentBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the destroyed view hierarchy; binding
        // must not be read after this point.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back press and outside taps cannot dismiss the dialog, so the only ways out are the two
        // buttons.
        setCancelable(false)
        _binding = RateMyAppDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.maybeLaterButton.setOnClickListener {
            dialogCallbackListener?.buttonClicked(MAYBE_BUTTON)
            dismiss()
        }

        binding.rateNowButton.setOnClickListener {
            dialogCallbackListener?.buttonClicked(RATE_NOW_BUTTON)
            dismiss()
        }
    }

    // Makes the dialog span the full screen width and wrap its content height.
    override fun onResume() {
        super.onResume()

        // Done in onResume because the dialog window exists by then; before that, dialog or window
        // may be null.
        val lp = dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        val window: Window? = dialog?.window
        // The cast throws if lp is null, which happens whenever the dialog or its window is
        // absent.
        window?.attributes = lp as WindowManager.LayoutParams
    }

    /**
     * Wraps a lambda so callers can pass a plain function taking the button id.
     */
    class DialogCallbackListener(val registerClick: (Int) -> Unit) {
        fun buttonClicked(buttonId: Int) = registerClick(buttonId)
    }

    companion object {
        const val MAYBE_BUTTON = 0
        const val RATE_NOW_BUTTON = 1
    }
}
