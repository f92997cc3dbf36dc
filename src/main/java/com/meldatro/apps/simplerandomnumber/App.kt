/*
 * Starts the app: PreferenceStore gets its context before anything reads it, then the saved theme,
 * or the system default, is applied.
 */
package com.meldatro.apps.simplerandomnumber

import android.app.Application
import common.utils.CommonUtils
import helper.PreferenceStore
import helper.ThemeHelper

class App : Application() {
    override fun onCreate() {
        super.onCreate()

        PreferenceStore.init(this)
        ThemeHelper.applyTheme(CommonUtils.getString(this, "THEME_PREF", "default")!!)
    }
}
