package com.pribelix.android.sdk.ui.paginginboxbanner

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.pribelix.android.sdk.inbox.InboxMessage
import kotlinx.coroutines.delay
import kotlin.math.absoluteValue

@OptIn(ExperimentalFoundationApi::class)
class PagingInboxBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : AbstractComposeView(context, attrs) {

    internal val messageList = mutableStateListOf<InboxMessage>()

    /**
     * These are plain fields, not Compose state, so setting them does not by itself cause a
     * recomposition.
     */
    private var showPageIndicators: Boolean = true
    private var userScrollEnabled: Boolean = true
    private var enableAutomaticPaging: Boolean = true
    private var onInboxMessageClick: (InboxMessage) -> Unit = { }

    @Composable
    override fun Content() {

        val state = rememberPagerState()
        var size by remember { mutableStateOf(IntSize.Zero) }
        // Keyed on the current page, and it also reads messageList.size, so it is recomputed when
        // the page changes and when the list changes.
        val lastSlide by remember(state.currentPage) {
            derivedStateOf { state.currentPage == messageList.size - 1 }
        }

        if (enableAutomaticPaging) {
            // Counter used only as an effect key; each change restarts the auto-scroll effect
            // below.
            var scroll by remember { mutableStateOf(1) }

            // auto-scroll the pager
            LaunchedEffect(scroll) {
                delay(5000)
                // While the user is dragging, this pass is skipped, but scroll still increments,
                // so the wait starts over.
                if (!state.isScrollInProgress) {
                    // On the last slide it scrolls back by one width per message, which covers the
                    // whole run back to page 0. For example, a width of 1080 with 4 messages gives
                    // -4320 px. On any other slide it moves one page forward.
                    var distance =
                        if (lastSlide) -(size.width.toFloat() * messageList.size)
                        else size.width.toFloat()

                    state.animateScrollBy(
                        distance,
                        animationSpec = tween(
                            if (lastSlide) 2000 else 1000
                        )
                    )
                }
                // Changing the key relaunches this effect, which keeps the loop running.
                scroll++
            }

            // once scrolling stops, advance the scroll counter, wrapping it to 0 from 100 on
            LaunchedEffect(state.currentPage, state.isScrollInProgress) {
                if (!state.isScrollInProgress)
                    // Adding the current page changes the key after a swipe to any page but 0,
                    // which restarts the 5 second wait. On page 0 it adds nothing.
                    if (scroll < 100) scroll += state.currentPage else scroll = 0
            }
        }

        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            HorizontalPager(
                count = messageList.size,
                state = state,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = userScrollEnabled
            ) { page ->
                val item = messageList[page]

                val pageModifier = Modifier
                    .fillMaxWidth()
                    .fillMaxSize()
                    .graphicsLayer {
                        // calculate current offset for page
                        val pageOffset =
                            calculateCurrentOffsetForPage(page).absoluteValue
                        // keep alpha between 0.99 and 1 while paging
                        alpha = androidx.compose.ui.util.lerp(
                            0.99F, 1F, 1f - pageOffset.coerceIn(0f, 1f)
                        )
                    }
                    .onSizeChanged {
                        // The measured page width is the distance for one auto-scroll step. Until
                        // a page is laid out it is 0, so a scroll then moves nothing.
                        size = it
                    }
                InboxPagerItem(
                    inboxMessage = item,
                    modifier = pageModifier,
                    onClick = onInboxMessageClick
                )
            }

            if (showPageIndicators) {
                HorizontalPagerIndicator(
                    pagerState = state,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(16.dp),
                )
            }
        }
    }

    /**
     * Instructs the SDK to start displaying the provided messages.
     *
     * @param list A list of [InboxMessage].
     */
    fun submitList(list: List<InboxMessage>) {
        messageList.clear()
        messageList.addAll(list)
    }

    /**
     * @param show If the banner should display position indicators.
     */
    fun setShowIndicators(show: Boolean) {
        showPageIndicators = show
    }

    /**
     * Instructs the SDK to perform a defined this action when the user taps on the banner image.
     *
     * @param function A function that receives an [InboxMessage] as a parameter and returns nothing.
     */
    fun setOnClick(function: (InboxMessage) -> Unit) {
        onInboxMessageClick = function
    }

    /**
     * @param enabled True if the user should be able to scroll through the banner messages manually, false otherwise.
     */
    fun setUserScrollEnabled(enabled: Boolean) {
        userScrollEnabled = enabled
    }

    /**
     * @param enabled True if the banner should cycle through messages automatically, false otherwise.
     */
    fun setIsPagingEnabled(enabled: Boolean) {
        enableAutomaticPaging = enabled
    }
}
