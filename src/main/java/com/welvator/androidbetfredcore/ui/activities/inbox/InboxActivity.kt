/*
 * Hosts InboxFragment in inbox_container and passes it the caller's IS_USER_LOGGED_IN extra, which
 * is false when absent, as a fragment argument. It also sets a toolbar with a title and an up
 * arrow that acts like back.
 */
package com.welvator.androidbetfredcore.ui.activities.inbox

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.databinding.ActivityInboxBinding
import com.welvator.androidbetfredcore.ui.fragments.InboxFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InboxActivity : Hilt_InboxActivity() {

    private lateinit var binding: ActivityInboxBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInboxBinding.inflate(layoutInflater)

        val isUserLoggedIn = intent.getBooleanExtra("IS_USER_LOGGED_IN", false)
        val bundle = Bundle()
        bundle.putBoolean("IS_USER_LOGGED_IN", isUserLoggedIn)

        val fragment = InboxFragment().apply {
            arguments = bundle
        }

        // Runs on every onCreate, including recreation, so replace swaps any restored fragment for
        // a new one rather than stacking a second.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.inbox_container, fragment)
        transaction.commit()

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.inbox_toolbar_title)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled above.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
