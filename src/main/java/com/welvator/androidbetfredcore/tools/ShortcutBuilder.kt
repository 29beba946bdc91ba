/*
 * Publishes four dynamic launcher shortcuts (promotions, sports, football and horse racing), each
 * opening MainActivity with a section URL. setUpShortcuts first clears every dynamic shortcut and
 * then builds the default list, turning each Shortcut model into a ShortcutInfoCompat and pushing
 * it one at a time. Labels and URLs come from string resources through the shared context.
 */
package com.welvator.androidbetfredcore.tools

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.models.Shortcut
import com.welvator.androidbetfredcore.ui.activities.main.MainActivity

/**
 * Shortcuts to send the user to certain sections of the website when
 * long pressing the Android launcher icon.
 */
class ShortcutBuilder(private val context: Context) {

    fun setUpShortcuts() {
        // Clearing first drops any dynamic shortcut whose id is no longer in the default list, so
        // the launcher ends up showing just the ones built below.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        setDefaultShortCuts()
    }

    /** List of default shortcuts that are visible when long tapping the app icon. */
    private fun setDefaultShortCuts() {
        // Ids "0" to "3" are the keys the launcher uses to match shortcuts, so a changed id counts
        // as a new shortcut.
        val shortcuts = listOf(
            Shortcut(
                id = "0",
                shortLabel = getString(R.string.promotions),
                longLabel = getString(R.string.promotions),
                iconResourceId = R.mipmap.ic_betfred,
                urlString = getString(R.string.promotions_shortcut_url)
            ),
            Shortcut(
                id = "1",
                shortLabel = getString(R.string.sports),
                longLabel = getString(R.string.sports),
                iconResourceId = R.mipmap.ic_a_to_z,
                urlString = getString(R.string.a_to_z_sports_shortcut_url)
            ),
            Shortcut(
                id = "2",
                shortLabel = getString(R.string.football_short),
                longLabel = getString(R.string.football_long),
                iconResourceId = R.mipmap.ic_football,
                urlString = getString(R.string.football_shortcut_url)
            ),
            Shortcut(
                id = "3",
                shortLabel = getString(R.string.horse_racing),
                longLabel = getString(R.string.horse_racing),
                iconResourceId = R.mipmap.ic_horse_racing,
                urlString = getString(R.string.horse_racing_shortcut_url)
            )
        )
        // Shortcuts are pushed in list order, one call per shortcut.
        for (shortcut in shortcuts) deployShortcut(shortcut)
    }

    private fun deployShortcut(sc: Shortcut) {
        // The intent needs an action for the shortcut to build, hence ACTION_MAIN; the section URL
        // travels in the "com.betfred.SHORTCUT_LINK" extra, which is the key MainActivity has to
        // read.
        val shortcut = ShortcutInfoCompat.Builder(context, sc.id)
            .setShortLabel(sc.shortLabel)
            .setLongLabel(sc.longLabel)
            .setIcon(IconCompat.createWithResource(context, sc.iconResourceId))
            .setIntent(
                Intent(context, MainActivity::class.java)
                    .setAction(Intent.ACTION_MAIN)
                    .putExtra("com.betfred.SHORTCUT_LINK", sc.urlString)
            )
            .build()

        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }

    /**
     * Retrieves a string resource from the context.
     * @param id Resource ID of the string.
     */
    private fun getString(@StringRes id: Int): String {
        // Resolved against the current configuration, so labels follow the locale in force when
        // setUpShortcuts runs.
        return context.resources.getString(id)
    }
}
