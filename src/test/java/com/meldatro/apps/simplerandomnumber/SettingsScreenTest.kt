/*
 * Exercises the settings screen as the main screen opens it. It covers inputs that are stored and
 * shown again, the theme and language dialogs, the link intents, a hidden tap counter and focus
 * loss when the keyboard closes. openSettings rebuilds SettingActivity from the intent the main
 * screen started. chooseInDialog checks an item in the latest MaterialDialog and confirms it. As
 * the draws show, languageInput, themeInput, rangeInput and nameInput hold the minimum, maximum,
 * result count and excluded numbers.
 */
package com.meldatro.apps.simplerandomnumber

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.checkItem
import com.google.android.gms.ads.AdView
import com.meldatro.apps.simplerandomnumber.ui.main.MainActivity
import com.meldatro.apps.simplerandomnumber.ui.setting.SettingActivity
import common.utils.CommonUtils
import helper.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    /** Opens the settings from the main screen's settings button. */
    private fun openSettings(main: MainActivity): ActivityController<SettingActivity> {
        main.getBinding().settingsButton.performClick()
        // setup runs the activity through create, start and resume, and idle then runs posted
        // work.
        val controller = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle()
        return controller
    }

    /**
     * row is the view id that opens the dialog, and index is the list position to check.
     */
    private fun SettingActivity.chooseInDialog(row: Int, index: Int) {
        findViewById<View>(row).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.checkItem(index)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    @Test
    fun inputsAreSavedRestoredAndDrawnFrom() {
        val main = launchMain().get()
        val settings = openSettings(main)
        settings.get().getBinding().apply {
            languageInput.setText("3")
            themeInput.setText("12")
            rangeInput.setText("4")
            nameInput.setText("5, 6")
            vibrateCheckBox.isChecked = true
            soundCheckBox.isChecked = true
        }
        // By the time settings is destroyed the inputs are stored. The draw below then uses 3 to
        // 12, four results, and excludes 5 and 6.
        settings.pause().stop().destroy()

        main.page().generate()
        val results = main.page().results()
        assertEquals(4, results.size)
        assertTrue(results.all { it in 3..12 && it != 5 && it != 6 })

        // A value written straight to storage must come back formatted with a grouping comma. The
        // final assertion checks that reopening did not overwrite it.
        CommonUtils.putInt(context, "NUMBER_MAXIMUM_VALUE", 1000)
        openSettings(main).get().getBinding().apply {
            assertEquals("3", languageInput.text.toString())
            assertEquals("1,000", themeInput.text.toString())
            assertEquals("4", rangeInput.text.toString())
            assertEquals("5, 6", nameInput.text.toString())
            assertTrue(vibrateCheckBox.isChecked && soundCheckBox.isChecked)
            assertTrue(rootLayout.getChildAt(0) is AdView)
        }
        assertEquals(1000, CommonUtils.getInt(context, "NUMBER_MAXIMUM_VALUE", 0))
    }

    @Test
    fun themeChoiceChangesLabelAndNightModeAndIsAppliedAtStart() {
        // AppCompat keeps every live activity in a static list, which outlives Robolectric's earlier
        // tests: drop theirs, or the night-mode change would recreate them too.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
        val settings = openSettings(launchMain().get())
        assertEquals("System default", settings.get().getBinding().languageLabel.text.toString())

        // Item 2 of the theme list stores "dark" and turns night mode on.
        settings.get().chooseInDialog(R.id.themeButton, 2)

        assertEquals("dark", CommonUtils.getString(context, "THEME_PREF", null))
        assertEquals("Dark", settings.get().getBinding().languageLabel.text.toString())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Night mode is reset and App.onCreate runs again, to show the stored theme is applied at
        // start.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        (context as App).onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun languageChoiceBringsTheMainScreenBackInThatLanguage() {
        val controller = launchMain()
        val settings = openSettings(controller.get()).get()
        settings.chooseInDialog(R.id.languageButton, 1)

        assertEquals("ko", PreferenceStore.getLanguage())
        assertTrue(settings.isFinishing)
        // Settings finishes with result code 5, and the same code is replayed to the main screen
        // below.
        assertEquals(5, shadowOf(settings).resultCode)

        shadowOf(controller.get()).receiveResult(Intent(context, SettingActivity::class.java), 5, Intent())
        idle()
        // After language "ko" the main screen is rebuilt and its title is in Korean.
        assertEquals("간단한 랜덤 숫자", controller.get().getBinding().titleText.text.toString())
    }

    @Test
    fun linksSendTheirIntents() {
        val settings = openSettings(launchMain().get()).get()
        val shadow = shadowOf(settings)
        // Each tap returns the intent it recorded and consumes it, so the checks stay independent.
        fun tap(id: Int): Intent {
            settings.findViewById<View>(id).performClick()
            return shadow.nextStartedActivity
        }
        assertEquals(Uri.parse("https://blog.example/"), tap(R.id.blogButton).data)
        assertEquals(Uri.parse("https://privacy.example/policy"), tap(R.id.privacyPolicyButton).data)
        assertEquals(Intent.ACTION_VIEW, tap(R.id.moreAppsButton).action)
        assertEquals("market://details?id=" + context.packageName, tap(R.id.ratingButton).dataString)
        assertTrue(tap(R.id.shareButton).chooserTarget().getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(context.packageName))
        assertEquals("support@mail.example", tap(R.id.sendEmailButton).chooserTarget().getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
    }

    @Test
    fun fiftyTapsOnTheVersionToggleDevMode() {
        val settings = openSettings(launchMain().get()).get()
        assertEquals("ver 1.0.0", settings.getBinding().versionText.text.toString())
        // 49 taps change nothing, and the 50th turns dev mode on. It also sets remove_ads and
        // writes 1 to backup_restore.
        repeat(49) { settings.getBinding().ratingLayout.performClick() }
        assertFalse(CommonUtils.getBoolean(context, "DEV_MODE", false))

        settings.getBinding().ratingLayout.performClick()
        assertEquals("dev : true", lastToast())
        assertTrue(CommonUtils.getBoolean(context, "DEV_MODE", false))
        assertTrue(CommonUtils.getBoolean(context, "remove_ads", false))
        assertEquals(1, CommonUtils.getInt(context, "backup_restore", -1))
    }

    @Test
    fun inputsLoseFocusWhenTheKeyboardCloses() {
        val settings = openSettings(launchMain().get()).get()
        val input = settings.getBinding().nameInput
        input.requestFocus()
        assertTrue(input.hasFocus())

        // A global layout on popupView stands for the keyboard closing, which clears focus from
        // the input.
        settings.settingsHelper!!.popupView.viewTreeObserver.dispatchOnGlobalLayout()
        assertFalse(input.hasFocus())
    }
}
