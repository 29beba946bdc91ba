/*
 * Shows one inbox message as a clickable banner card and picks a subject text colour that stays
 * readable on it. InboxPagerItem parses the message's background colour string, falling back to
 * white, then asks isColorDark whether white or black text contrasts more with it. The card is
 * filled with that colour and centres a row holding a 48dp remote image and the subject line. A
 * click hands the same message back to the caller.
 */
package com.pribelix.android.sdk.ui.paginginboxbanner

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.pribelix.android.sdk.inbox.InboxMessage

/**
 * The opt-in is needed because the clickable Card overload used below is marked experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun InboxPagerItem(inboxMessage: InboxMessage, modifier: Modifier, onClick: (InboxMessage) -> Unit,) {
    // Any string parseColor rejects with either exception falls back to opaque white, so a bad
    // colour value never breaks composition.
    val backgroundColour = try {
        Color.parseColor(inboxMessage.cardBackgroundColour)
    } catch (e: IllegalArgumentException){
        Color.parseColor("#FFFFFF")
    } catch (e: IndexOutOfBoundsException){
        Color.parseColor("#FFFFFF")
    }
    val isDark = isColorDark(backgroundColour)
    // The subject colour follows the parsed background, so it is chosen after the fallback has
    // been applied.
    val subjectColour = if(isDark) {
        androidx.compose.ui.graphics.Color.White
    } else {
        androidx.compose.ui.graphics.Color.Black
    }
    val shape = RoundedCornerShape(0.dp)
    Card(onClick = { onClick(inboxMessage) }, modifier = modifier, shape = shape) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(androidx.compose.ui.graphics.Color(backgroundColour))
                .padding(horizontal = 16.dp)
        ) {
            // The row only wraps its content and is centred in the padded box, so a short subject
            // sits mid-card; the 8dp bottom padding lifts the centred content slightly.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .align(Alignment.Center)
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(model = inboxMessage.cardImageUrl, modifier = Modifier.size(48.dp), contentDescription = null, onState = { state ->
                    when (state){
                        is AsyncImagePainter.State.Empty -> println()
                        is AsyncImagePainter.State.Error -> println()
                        is AsyncImagePainter.State.Loading -> println()
                        is AsyncImagePainter.State.Success -> println()
                    }
                })
                Spacer(modifier = Modifier.width(16.dp))
                Text(text = inboxMessage.subjectLine, color = subjectColour, fontSize = 15.sp)
            }
        }
    }
}

// A colour counts as dark when white contrasts with it more than black does.
fun isColorDark(color: Int): Boolean {
    // Alpha is forced to 255 because calculateContrast rejects a translucent background colour.
    val opaque = ColorUtils.setAlphaComponent(color, 255)
    val white = ColorUtils.calculateContrast(
        android.graphics.Color.WHITE, opaque
    )
    val black = ColorUtils.calculateContrast(
        android.graphics.Color.BLACK, opaque
    )
    // For example, grey 0xFF808080 has luminance about 0.216, so contrast with white is about 3.95
    // and with black about 5.32; it counts as light and gets black text.
    return white > black
}
