/*
 * Shared helpers for the Robolectric tests. They provide the application context, draining of the
 * main looper, a launch of MainActivity like the launcher's, and preference writes for draw
 * settings. They also read results back from the page. generate and results together turn the
 * asynchronous draw into something a test can wait on.
 */
package com.meldatro.apps.simplerandomnumber

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.random.ui.NumberFragment
import com.meldatro.apps.simplerandomnumber.ui.main.MainActivity
import common.utils.CommonUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * A getter, so each use gets the current test's application rather than one kept from an earlier
 * test.
 */
val context: Context get() = RuntimeEnvironment.getApplication()

/** Runs the main looper until nothing is left to do now (animations run to their end). */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Starts the app as the launcher does. */
fun launchMain(): ActivityController<MainActivity> {
    // The !! requires the manifest to declare a launcher activity for this package.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    idle()
    return controller
}

/**
 * single() throws unless the activity holds exactly one fragment.
 */
fun MainActivity.page(): NumberFragment = supportFragmentManager.fragments.single() as NumberFragment

fun NumberFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

/** Taps generate and waits for the results (drawn by a background coroutine) or a warning toast. */
fun NumberFragment.generate() {
    // The loop stops on any result, on a new toast, or after 5 seconds. Sleeping lets the
    // background draw advance, and idle runs what it posts. If neither outcome comes in time it
    // returns quietly and the test's own assertions fail.
    val toasts = ShadowToast.shownToastCount()
    click(R.id.generateButton)
    val deadline = System.currentTimeMillis() + 5000
    while (results().isEmpty() && ShadowToast.shownToastCount() == toasts && System.currentTimeMillis() < deadline) {
        Thread.sleep(10)
        idle()
    }
}

/**
 * Every key is written on each call, so excluded, repetitions and atOnce go back to their defaults
 * unless given.
 */
fun settings(min: Int, max: Int, results: Int, excluded: String = "", repetitions: Boolean = false, atOnce: Boolean = true) {
    CommonUtils.putInt(context, "NUMBER_MINIMUM_VALUE", min)
    CommonUtils.putInt(context, "NUMBER_MAXIMUM_VALUE", max)
    CommonUtils.putInt(context, "NUMBER_NUMBER_OF_RESULTS_VALUE", results)
    CommonUtils.putString(context, "EXCLUDE_NUMBER_VALUE", excluded)
    CommonUtils.putBoolean(context, "NUMBER_REPETITIONS_VALUE", repetitions)
    CommonUtils.putBoolean(context, "GENERATE_AT_ONCE_VALUE", atOnce)
}

/**
 * Empty text splits to one empty string, which is filtered out, giving an empty list. Any entry
 * that is not a number throws.
 */
fun NumberFragment.results(): List<Int> =
    getBinding()!!.resultText.text.split(", ").filter { it.isNotEmpty() }.map { it.toInt() }

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/**
 * A chooser carries the intent it offers in EXTRA_INTENT.
 */
fun Intent.chooserTarget(): Intent = getParcelableExtra(Intent.EXTRA_INTENT)!!
