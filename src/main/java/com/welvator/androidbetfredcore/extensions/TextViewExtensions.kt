/*
 * Makes chosen words of a TextView clickable. Each word is found in the current text and wrapped
 * in a ClickableSpan that calls its paired listener, and LinkMovementMethod is installed so taps
 * reach those spans. Links must be passed in the order their words appear, because each search
 * starts just after the previous match.
 */
package com.welvator.androidbetfredcore.extensions

import android.graphics.Color
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.welvator.androidbetfredcore.R

/**
 * [makeLinks] TextView extension that replaces words in the [TextView] with the provided
 * [OnClickListener].
 *
 * @param links list of [Pair] containing the word to be replaced with the [OnClickListener]
 */
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {

    val spannableString = SpannableString(this.text)
    var startIndexOfLink = -1

    for (link in links) {

        val clickableSpan = object : ClickableSpan() {

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isUnderlineText = false
                highlightColor = Color.TRANSPARENT
                textPaint.color = resources.getColour(R.color.betfred_text_link_blue)
            }

            override fun onClick(view: View) {
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }

        // Searching from one past the last match lets a repeated word bind to its next occurrence.
        // For "Read Terms and Privacy", the spans cover 5..10 and 15..22.
        startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)

        spannableString.setSpan(
            clickableSpan,
            startIndexOfLink,
            startIndexOfLink + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}
