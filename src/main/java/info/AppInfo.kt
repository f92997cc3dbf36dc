package info

import android.content.Context
import com.meldatro.apps.simplerandomnumber.R

/** What the settings screen says about the app. The Application hands its context in at start. */
object AppInfo {
    lateinit var context: Context

    val infoText: String
        get() = context.getString(R.string.app_info)
}
