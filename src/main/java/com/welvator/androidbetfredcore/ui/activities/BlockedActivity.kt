/*
 * Shows the blocked-app screen, whose button opens the home_url string resource in whichever app
 * handles ACTION_VIEW, usually the browser.
 */
package com.welvator.androidbetfredcore.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.databinding.ActivityBlockedBinding
import timber.log.Timber

/**
 * Displays information about why the app is blocked and provides an option to open the
 * website in the default browser.
 */
class BlockedActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBlockedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocked)
        binding = ActivityBlockedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.blockedBrowserButton.setOnClickListener {
            // If no app can handle the view intent, startActivity throws; the catch logs it and
            // leaves the user on this screen.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.home_url))))
            } catch (e: Exception) {
                Timber.d("------>>>>>> Failed at BlockedActivity with exception $e")
            }
        }
    }
}
