/*
 * Inflates ActivityMaintenanceBinding and sets its root as the content view; what the screen shows
 * comes from that layout, as the class adds no logic of its own.
 */
package com.welvator.androidbetfredcore.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welvator.androidbetfredcore.databinding.ActivityMaintenanceBinding

/**
 * Shown while remote config says the site is under maintenance; its nav host (maintenance_home)
 * holds MaintenanceFragment and the external web view its links open.
 */
class MaintenanceActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws, since it is lateinit.
     */
    private lateinit var binding: ActivityMaintenanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
