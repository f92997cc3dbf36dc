package com.meldatro.apps.simplerandomnumber

import android.app.Application
import common.utils.CommonUtils
import helper.PreferenceStore
import helper.ThemeHelper
import info.AppInfo

class App : Application() {
    override fun onCreate() {
        super.onCreate()

        PreferenceStore.init(this)
        AppInfo.context = this
        ThemeHelper.applyTheme(CommonUtils.getString(this, "THEME_PREF", "default")!!)
    }
}
