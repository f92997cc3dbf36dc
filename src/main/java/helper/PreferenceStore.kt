/*
 * Keeps the application context so settings code that has no context can read and save the
 * language and build locale-wrapped contexts. init must run first; any other call before it throws
 * because the context is unset.
 */
package helper

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import common.utils.CommonUtils
import java.util.Locale

/**
 * App-wide settings that need no caller's context: the Application hands its context in at start.
 */
object PreferenceStore {
    private lateinit var context: Context

    fun init(context: Context) {
        // Stores the application context, so no activity is kept alive.
        this.context = context.applicationContext
    }

    /** The saved language code, or the device's language while none is saved. */
    fun getLanguage(): String = CommonUtils.getString(context, "LANGUAGE", null) ?: Locale.getDefault().language

    fun setLanguage(language: String) {
        CommonUtils.putString(context, "LANGUAGE", language)
    }

    /** base with the saved language applied to its resources. */
    fun wrap(base: Context = context): Context {
        // Works on a copy, so base's own configuration is left unchanged.
        val config = Configuration(base.resources.configuration)
        config.setLocale(Locale(getLanguage()))
        return base.createConfigurationContext(config)
    }

    fun getDisplayMetrics(): DisplayMetrics = context.resources.displayMetrics
}
