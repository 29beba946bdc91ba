/*
 * Plays a video URL full screen and reports the outcome to PribeLix as video_clip events. At
 * creation it uses the media3 player, or the older exoplayer2 player if the media3 layout fails to
 * inflate. onCreate reads url, ol_stream_id and p from the intent and sets isUsingOldPlayer, and
 * every later lifecycle callback branches on that flag to the matching initialize or release
 * method. Players are built in onStart or onResume and released in onPause, onStop or
 * onBackPressed. Each release stores position, item index and playWhenReady so that the next build
 * resumes from them. Both listeners share streamId, phase and progressBar with the activity.
 */
package com.pribelix.android.sdk.internal.content.video_player

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import com.pribelix.android.R
import com.pribelix.android.sdk.PribeLix
import com.pribelix.android.sdk.internal.log.Logger
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

class FullScreenVideoActivity : Activity() {
    /**
     * Assigned only when the exoplayer2 layout is used; otherwise it stays null and only
     * exoPlayerView is set.
     */
    var exoPlayerViewOld: com.google.android.exoplayer2.ui.PlayerView? = null
    var exoPlayerView: androidx.media3.ui.PlayerView? = null
    var imgClose: ImageView? = null
    var progressBar: ProgressBar? = null

    /**
     * Overwritten from the intent in onCreate; getStringExtra returns null for a missing key, so
     * streamId and phase can become null and then appear as "null" in event strings.
     */
    var videoURL: String? = "";
    var streamId: String? = "";
    var phase: String? = "";

    /**
     * Non-null only between initializePlayer and releasePlayer; onResume checks for null to decide
     * whether a new player is needed.
     */
    private var player: ExoPlayer? = null
    /**
     * Reports playback to PribeLix as a "video_clip" event: ol_stream_v 1 when the player first
     * becomes ready, 0 on a player error. It also shows the progress bar while media is loading.
     */
    private val playbackStateListener: androidx.media3.common.Player.Listener = object : androidx.media3.common.Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            val stateString: String
            when (playbackState) {
                ExoPlayer.STATE_IDLE -> stateString = "ExoPlayer.STATE_IDLE      -"
                ExoPlayer.STATE_BUFFERING -> stateString = "ExoPlayer.STATE_BUFFERING -"
                ExoPlayer.STATE_READY -> {
                    stateString = "ExoPlayer.STATE_READY     -"
                    // Runs on every transition into READY, including after rebuffering and after
                    // each re-creation of the player, so one viewing can register several value-1
                    // events.
                    PribeLix.getInstance().registerEvent("video_clip", "ol_stream_id $streamId ol_stream_v : 1", phase)
                    // Hides the playback controls once the media is ready, so the video is not
                    // covered.
                    exoPlayerView?.hideController()
                }
                ExoPlayer.STATE_ENDED -> stateString = "ExoPlayer.STATE_ENDED     -"
                else -> stateString = "UNKNOWN_STATE             -"
            }
            Log.e(TAG, "changed state to $stateString")
        }

        override fun onPlayerError(error: PlaybackException) {
            Log.e(TAG, "onPlayerError: ${error.errorCodeName}")
            // Value 0 marks a failed playback for the same stream id and phase.
            PribeLix.getInstance().registerEvent("video_clip", "ol_stream_id $streamId ol_stream_v : 0", phase)
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            super.onIsLoadingChanged(isLoading)
            Log.e(TAG, "onIsLoadingChanged: $isLoading")

            // isLoading follows whether the player is fetching media, so the bar can show while
            // video is already playing.
            if (isLoading) {
                progressBar?.visibility = View.VISIBLE
            } else {
                progressBar?.visibility = View.GONE
            }
        }
    }

    private var playerOld: com.google.android.exoplayer2.ExoPlayer? = null
    /**
     * Counterpart of playbackStateListener for the exoplayer2 API, sending the same events and
     * toggling the same progress bar; it is attached only when isUsingOldPlayer is true.
     */
    private val playbackStateListenerOld: com.google.android.exoplayer2.Player.Listener = object : com.google.android.exoplayer2.Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            val stateString: String
            when (playbackState) {
                com.google.android.exoplayer2.ExoPlayer.STATE_IDLE -> stateString = "ExoPlayer.STATE_IDLE      -"
                com.google.android.exoplayer2.ExoPlayer.STATE_BUFFERING -> stateString = "ExoPlayer.STATE_BUFFERING -"
                com.google.android.exoplayer2.ExoPlayer.STATE_READY -> {
                    stateString = "ExoPlayer.STATE_READY     -"
                    PribeLix.getInstance().registerEvent("video_clip", "ol_stream_id $streamId ol_stream_v : 1", phase)
                    exoPlayerViewOld?.hideController()
                }
                com.google.android.exoplayer2.ExoPlayer.STATE_ENDED -> stateString = "ExoPlayer.STATE_ENDED     -"
                else -> stateString = "UNKNOWN_STATE             -"
            }
            Log.e(TAG, "changed state to $stateString")
        }

        override fun onPlayerError(error: com.google.android.exoplayer2.PlaybackException) {
            Log.e(TAG, "onPlayerError: ${error.errorCodeName}")
            PribeLix.getInstance().registerEvent("video_clip", "ol_stream_id $streamId ol_stream_v : 0", phase)
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            super.onIsLoadingChanged(isLoading)
            Log.e(TAG, "onIsLoadingChanged: $isLoading")

            if (isLoading) {
                progressBar?.visibility = View.VISIBLE
            } else {
                progressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * Set once in onCreate and not changed afterwards; selects which player field, view and
     * listener every lifecycle method uses.
     */
    private var isUsingOldPlayer = false

    /**
     * Resume state is copied out of the player on release and fed into the next build; the
     * defaults start playback of item 0 at position 0.
     */
    private var playWhenReady = true
    private var currentItem = 0
    private var playbackPosition: Long = 0

    /**
     * Each activity instance creates its own manager with ACCEPT_ALL, so HTTP requests that use
     * the default CookieHandler store and resend cookies from any host.
     */
    val cookieManager =  CookieManager()
    init {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If setContentView throws for the media3 layout, the catch falls back to the exoplayer2
        // layout; the last expression of the branch that runs, false or true, becomes
        // isUsingOldPlayer.
        isUsingOldPlayer = try {
            setContentView(R.layout.activity_full_screen_video)
            exoPlayerView = findViewById(R.id.exo_player_view)
            Logger.e("VIDEO PLAYER", "Using new player")
            false
        } catch (ex: Exception) {
            setContentView(R.layout.activity_full_screen_video_old_player)
            exoPlayerViewOld = findViewById(R.id.exo_player_view_old)
            Logger.e("VIDEO PLAYER", "Using old player")
            true
        }

        imgClose = findViewById(R.id.imgClose)
        progressBar = findViewById(R.id.progress_bar)

        // Install the cookie manager as the default cookie handler
        if(CookieHandler.getDefault() != cookieManager) {
            // The default handler is process-wide, so each new activity instance replaces the
            // manager installed by an earlier one.
            CookieHandler.setDefault(cookieManager)
        }

        if (intent.hasExtra("url")) {
            videoURL = intent.getStringExtra("url")
            streamId = intent.getStringExtra("ol_stream_id")
            phase = intent.getStringExtra("p")
        } else {
            // finish() does not stop the rest of onCreate from running; the close listener below
            // is still attached.
            finish()
        }

        imgClose?.setOnClickListener {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val sdkInt = Util.SDK_INT
        // Above API 23 the player is released here before finish; onPause and onStop then find the
        // field already null.
        if (sdkInt > 23) {
            if (isUsingOldPlayer) {
                releasePlayerOld()
            } else {
                releasePlayer()
            }

        }
        finish()
    }

    public override fun onStart() {
        super.onStart()
        val sdkInt = Util.SDK_INT
        // Above API 23 the player is created in onStart; on API 23 and below onResume creates it.
        if (sdkInt > 23) {
            if (isUsingOldPlayer) {
                initializePlayerOld()
            } else {
                initializePlayer()
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        hideSystemUi()

        if (isUsingOldPlayer) {
            val sdkInt = Util.SDK_INT
            // On API 23 and below onStart built nothing, so a player is made here. Above 23 one is
            // made only if onPause released the player that onStart built.
            if (sdkInt <= 23 || playerOld == null) {
                initializePlayerOld()
            }
        }
        else {
            val sdkInt = Util.SDK_INT
            if (sdkInt <= 23 || player == null) {
                initializePlayer()
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        // Released on every API level: onResume makes a new player.
        if (isUsingOldPlayer) {
            releasePlayerOld()
        }
        else {
            releasePlayer()
        }
    }

    public override fun onStop() {
        super.onStop()
        val sdkInt = Util.SDK_INT
        // After onPause has run, the player is already null here, so this call only clears the
        // field again.
        if (sdkInt > 23) {
            if (isUsingOldPlayer) {
                releasePlayerOld()
            } else {
                releasePlayer()
            }
        }
    }

    private fun initializePlayer() {
        val trackSelector =
            DefaultTrackSelector(this)
        // Limits the chosen video tracks to standard-definition size.
        trackSelector.setParameters(
            trackSelector.buildUponParameters().setMaxVideoSizeSd()
        )
        Log.e(TAG, "initializePlayer: $videoURL")
        player = ExoPlayer.Builder(this)
            .setTrackSelector(trackSelector)
            .build()
            .also { exoPlayer ->
                exoPlayerView?.player = exoPlayer
                // videoURL!! throws if the url extra was read as null.
                val mediaItem: MediaItem = MediaItem.fromUri(videoURL!!)
                exoPlayer.setMediaItem(mediaItem)
                exoPlayer.playWhenReady = playWhenReady
                // Restores the index and position saved by releasePlayer; on the first build both
                // are 0, so playback starts from the beginning.
                exoPlayer.seekTo(currentItem, playbackPosition)
                exoPlayer.addListener(playbackStateListener)
                // The listener is added before prepare, so it receives the first loading and state
                // changes.
                exoPlayer.prepare()
            }
    }

    /**
     * Same steps as initializePlayer with exoplayer2 classes, storing the player in playerOld and
     * attaching playbackStateListenerOld.
     */
    private fun initializePlayerOld() {
        val trackSelector =
            com.google.android.exoplayer2.trackselection.DefaultTrackSelector(this)
        trackSelector.setParameters(
            trackSelector.buildUponParameters().setMaxVideoSizeSd()
        )
        Log.e(TAG, "initializePlayer: $videoURL")
        playerOld = com.google.android.exoplayer2.ExoPlayer.Builder(this)
            .setTrackSelector(trackSelector)
            .build()
            .also { exoPlayer ->
                exoPlayerViewOld?.player = exoPlayer
                val mediaItem: com.google.android.exoplayer2.MediaItem = com.google.android.exoplayer2.MediaItem.fromUri(videoURL!!)
                exoPlayer.setMediaItem(mediaItem)
                exoPlayer.playWhenReady = playWhenReady
                exoPlayer.seekTo(currentItem, playbackPosition)
                exoPlayer.addListener(playbackStateListenerOld)
                exoPlayer.prepare()
            }
    }

    private fun releasePlayer() {
        player?.run {
            // Copies state before release so the next initialize call resumes from it; for
            // example, a position of 42000 ms is later passed as seekTo(0, 42000).
            playbackPosition = this.currentPosition
            currentItem = this.currentMediaItemIndex
            // The qualified this@ is needed because inside run the bare name refers to the
            // player's own playWhenReady.
            this@FullScreenVideoActivity.playWhenReady = this.playWhenReady
            release()
        }
        // Clearing the field lets onResume see that a new player must be built.
        player = null
    }

    private fun releasePlayerOld() {
        playerOld?.run {
            playbackPosition = this.currentPosition
            currentItem = this.currentMediaItemIndex
            this@FullScreenVideoActivity.playWhenReady = this.playWhenReady
            release()
        }
        playerOld = null
    }

    private fun hideSystemUi() {
        // Lets content draw behind the system bars, so the video fills the screen.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false)

        try {
            // exoPlayerView!! throws when the exoplayer2 layout is in use, and the catch repeats
            // the same setup with exoPlayerViewOld.
            WindowInsetsControllerCompat(
                window,
                exoPlayerView!!
            ).let { controller ->
                controller.hide(WindowInsetsCompat.Type.systemBars())
                // The bars stay hidden but reappear briefly after a swipe from the screen edge.
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        catch (ex: Exception) {
            WindowInsetsControllerCompat(
                window,
                exoPlayerViewOld!!
            ).let { controller ->
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

}
