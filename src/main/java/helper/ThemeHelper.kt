/*
 * Turns a saved theme value into AppCompat's default night mode; "default" and any unknown value
 * follow the system setting.
 */
package helper

import androidx.appcompat.app.AppCompatDelegate

object ThemeHelper {
    /** Sets the night mode for a value of R.array.themes_value. */
    fun applyTheme(theme: String) {
        AppCompatDelegate.setDefaultNightMode(
            when (theme) {
                "light" -> AppCompatDelegate.MODE_NIGHT_NO
                "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
