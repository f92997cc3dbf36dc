/*
 * Stateless helpers shared by the screens. Every preference call opens the same named file, so a
 * value written through any setter is read back by every getter. The helpers that take a nullable
 * context return without acting when it is null.
 */
package common.utils

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.core.graphics.ColorUtils
import com.google.android.gms.ads.AdSize
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Shared helpers: the one preference store of the app, random numbers and colours, number
 * formatting, toasts, the clipboard, sharing, store links and the banner settings.
 */
object CommonUtils {

    /**
     * Uses the same file name as androidx PreferenceManager.getDefaultSharedPreferences, so both
     * reach one store.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * A missing key gives defValue; a key stored with another type throws ClassCastException.
     */
    fun getInt(context: Context, key: String, defValue: Int): Int = prefs(context).getInt(key, defValue)

    fun putInt(context: Context, key: String, value: Int) {
        // apply() updates the in-memory values at once and writes the file in the background.
        prefs(context).edit().putInt(key, value).apply()
    }

    /**
     * defValue may be null, so the result can be null.
     */
    fun getString(context: Context, key: String, defValue: String?): String? = prefs(context).getString(key, defValue)

    fun putString(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean = prefs(context).getBoolean(key, defValue)

    fun putBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    /** A random number from min to max, both included. Throws IllegalArgumentException when min > max. */
    fun getRandomNumber(min: Int, max: Int): Int = (min..max).random()

    fun vibrate(context: Context?, milliseconds: Long) {
        // A null context or a missing vibrator service returns without vibrating.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun showToast(context: Context?, message: String) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** An opaque colour. */
    fun getRandomColor(): Int = Color.rgb(Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))

    /**
     * Relative luminance runs from 0 for black to 1 for white; pure red, at about 0.21, counts as
     * dark.
     */
    fun isDarkColor(color: Int): Boolean = ColorUtils.calculateLuminance(color) < 0.5

    /** Groups the digits with commas: 1234567 gives "1,234,567". */
    fun formatNumber(number: Int): String = String.format(Locale.US, "%,d", number)

    /** At most two decimals, grouped with commas: 3.0 gives "3", 1234.567 gives "1,234.57". */
    fun formatDecimal(number: Double): String = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US)).format(number)

    /**
     * Rounds to the nearest pixel: 10dp at density 2.625 gives 26.25, so 26.
     */
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    fun copyToClipboard(context: Context?, text: String) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
        // The text also serves as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    fun shareText(context: Context?, title: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // Opens a chooser titled title; a null context sends nothing.
        context?.startActivity(Intent.createChooser(intent, title))
    }

    /**
     * Always the standard banner size; the context is not read.
     */
    fun getAdSize(context: Context): AdSize = AdSize.BANNER

    /** The string resource of that name, such as "admob_banner_ad_unitId". */
    fun getAdUnitId(context: Context, name: String): String =
        context.getString(context.resources.getIdentifier(name, "string", context.packageName))

    fun shouldUseCollapsibleBanner(): Boolean = true

    fun openMoreApps(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/")))
    }

    /** Opens the app's store page in the store app, or in the browser where there is none. */
    fun rateApp(context: Context) {
        try {
            // Only a store app handles the market scheme; without one the call throws and the web
            // store page opens instead.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
        }
    }

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
