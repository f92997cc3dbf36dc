/*
 * Writes debug messages to the log under a fixed tag.
 */
package log

import android.util.Log

/**
 * The app's debug log, under one tag.
 */
object AppLog {
    private const val TAG = "SimpleRandomNumber"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun log(format: String, vararg args: Any?) {
        // Formats with the default locale.
        Log.d(TAG, String.format(format, *args))
    }
}
