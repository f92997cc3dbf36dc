/*
 * Builds the text on each read, so a language change shows without a restart.
 */
package info

import com.meldatro.apps.simplerandomnumber.R
import helper.PreferenceStore

/** What the settings screen says about the app, in the saved language. */
object AppInfo {
    val infoText: String
        get() = PreferenceStore.wrap().getString(R.string.app_info)
}
