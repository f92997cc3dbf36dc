/*
 * Turns a theme value into its display name by position in two parallel resource arrays, and
 * publishes that name as LiveData.
 */
package setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meldatro.apps.simplerandomnumber.R
import common.utils.CommonUtils
import helper.PreferenceStore

/**
 * Holds the name of the current theme (from R.array.themes) for the settings screen's label.
 */
class SettingViewModel(application: Application) : AndroidViewModel(application) {

    private val themeLabel = MutableLiveData(labelOf(CommonUtils.getString(application, "THEME_PREF", "default")))

    val labelText: LiveData<String>
        get() = themeLabel

    /** theme is a value of R.array.themes_value. */
    fun changeTheme(theme: String) {
        // Updates the label only; it neither saves nor applies the theme.
        themeLabel.value = labelOf(theme)
    }

    private fun labelOf(theme: String?): String {
        val resources = PreferenceStore.wrap().resources
        val index = resources.getStringArray(R.array.themes_value).indexOf(theme)
        // An unknown value gives index -1, and getOrElse then returns an empty label; the
        // resources come from PreferenceStore.wrap, so the name is in the saved language.
        return resources.getStringArray(R.array.themes).getOrElse(index) { "" }
    }
}
