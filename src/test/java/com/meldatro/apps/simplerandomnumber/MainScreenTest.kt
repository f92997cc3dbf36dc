/*
 * Drives the main screen under Robolectric. Each test writes draw settings through settings(),
 * launches MainActivity, and reads the outcome from the page's bound views, toasts, the clipboard
 * and started intents. Results are parsed back from resultText. Sum, average, grid size and colour
 * checks therefore follow from what the page displays. Randomness is handled by asserting on sets
 * and ranges, or by repeating a draw until the wanted outcome appears.
 */
package com.meldatro.apps.simplerandomnumber

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.Vibrator
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.gms.ads.AdView
import com.meldatro.apps.simplerandomnumber.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun launcherOpensMainScreenWithItsPageAndBanner() {
        val main = launchMain().get()
        val binding = main.getBinding()

        assertEquals(context.getString(R.string.app_name), binding.titleText.text)
        assertEquals(context.getString(R.string.number), binding.tabLayout.getTabAt(0)!!.text)
        assertEquals(View.VISIBLE, main.page().requireView().visibility)
        // The banner is the root's first child while the remove_ads preference is unset.
        assertTrue(binding.rootLayout.getChildAt(0) is AdView)

        binding.settingsButton.performClick()
        // nextStartedActivity takes the intent recorded for the settings button, which must name
        // SettingActivity.
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun generatesAllAtOnceWithSumAverageGridAndColours() {
        // Five results from 1 to 5 without repetitions leave one possible set. The sorted list
        // must be 1 to 5, the sum 15 and the average 15 / 5 = 3.
        settings(1, 5, 5)
        val main = launchMain().get()
        val page = main.page()
        page.generate()

        val binding = page.getBinding()!!
        assertEquals(listOf(1, 2, 3, 4, 5), page.results().sorted())
        assertEquals("Sum : 15", binding.sumText.text)
        assertEquals("Average : 3", binding.averageText.text)
        assertEquals(5, binding.recyclerView.adapter!!.itemCount)
        assertTrue(binding.backgroundImage.background is GradientDrawable)
        val fontColor = binding.numberText.currentTextColor
        // The number's font is white or black, and the title text uses the same colour.
        assertTrue(fontColor == Color.WHITE || fontColor == Color.BLACK)
        assertEquals(fontColor, main.getBinding().titleText.currentTextColor)
    }

    @Test
    fun drawsOneNumberPerTapWhenNotAtOnce() {
        // With atOnce false one tap draws one number. The average of a single number is that
        // number.
        settings(1, 45, 3, atOnce = false)
        val page = launchMain().get().page()
        page.generate()

        val number = page.results().single()
        assertEquals(number.toString(), page.getBinding()!!.numberText.text)
        assertEquals("Average : $number", page.getBinding()!!.averageText.text)
    }

    @Test
    fun numberRollsWhileDrawing() {
        settings(1, 45, 1)
        val page = launchMain().get().page()
        // click is used instead of generate so the draw is not waited on. runOneTask advances one
        // queued main-thread task, and numberText is sampled after each.
        page.click(R.id.generateButton)
        val looper = shadowOf(Looper.getMainLooper())
        val seen = mutableSetOf<String>()
        repeat(30) {
            looper.runOneTask()
            seen += page.getBinding()!!.numberText.text.toString()
        }

        // More than one distinct value in range means the shown number changed while rolling.
        // resultText is still empty because the draw has not finished after 30 tasks.
        assertTrue(seen.filter { it.toIntOrNull() in 1..45 }.size > 1)
        assertEquals("", page.getBinding()!!.resultText.text.toString())
    }

    @Test
    fun impossibleSettingsWarnAndShowQuestionMark() {
        val page = launchMain().get().page()
        // The cases are a minimum above the maximum, six results from five numbers, zero results,
        // and 1 to 5 minus 2 and 4, which leaves three numbers for four results. The last case
        // allows repetitions but leaves only 5 available.
        val cases = listOf(
            { settings(10, 5, 1) } to context.getString(R.string.validation_message_3),
            { settings(1, 5, 6) } to context.getString(R.string.validation_message_4),
            { settings(1, 5, 0) } to context.getString(R.string.validation_message_5) + " 0",
            { settings(1, 5, 4, excluded = "2,4") } to context.getString(R.string.validation_message_2),
            { settings(1, 5, 2, excluded = "1,2,3,4", repetitions = true) } to context.getString(R.string.validation_message_2)
        )
        // One page is reused for every case, so each generate must read the settings afresh for
        // its case to take effect.
        for ((setup, message) in cases) {
            setup()
            page.generate()
            assertEquals(message, lastToast())
            assertEquals("?", page.getBinding()!!.numberText.text)
            assertEquals(emptyList<Int>(), page.results())
        }
        // The shadow Vibrator keeps the last requested duration, and a warning vibrates for 10
        // milliseconds.
        assertEquals(10L, shadowOf(context.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun excludedNumbersAreParsedAndNeverDrawn() {
        // The entries are spaced and include a duplicate, a non-number and a value out of range.
        // Only 2 and 4 end up excluded, which leaves exactly 1, 3 and 5 for three results.
        settings(1, 5, 3, excluded = " 2, 2,x,4,99")
        val page = launchMain().get().page()
        page.generate()

        assertEquals(listOf(1, 3, 5), page.results().sorted())
    }

    @Test
    fun repetitionsAllowTheSameNumberTwice() {
        // In 1 to 2 with two results, a draw repeats in two of four outcomes. If draws are even
        // and independent, 30 tries all fail to repeat with a chance of 1 in 2^30.
        settings(1, 2, 2, repetitions = true)
        val page = launchMain().get().page()
        var repeated = false
        repeat(30) {
            if (!repeated) {
                page.generate()
                repeated = page.results().toSet().size == 1
            }
        }
        assertTrue(repeated)
    }

    @Test
    fun coloursCycleAfterTwelveResults() {
        // Thirteen results give one more than twelve colours, so the thirteenth result must reuse
        // the first colour.
        settings(1, 13, 13)
        val page = launchMain().get().page()
        page.generate()

        val colors = page.getAdapter().getItems().map { it.color }
        assertEquals(12, colors.take(12).toSet().size)
        assertEquals(colors[0], colors[12])
    }

    @Test
    fun resetAsksThenClearsEverything() {
        settings(1, 5, 5)
        val page = launchMain().get().page()
        page.generate()
        page.click(R.id.resetButton)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // Reset first shows a MaterialDialog, and only the positive button clears the page.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()

        val binding = page.getBinding()!!
        assertEquals("", binding.resultText.text.toString())
        // The sum and average labels keep their prefixes with no value after them.
        assertEquals("Sum : ", binding.sumText.text)
        assertEquals("Average : ", binding.averageText.text)
        assertEquals(0, binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun copyAndShareHandOnTheNumbersOnlyWhenThereAreSome() {
        settings(1, 3, 3)
        val main = launchMain().get()
        val page = main.page()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        page.click(R.id.copyButton)
        page.click(R.id.shareButton)
        assertFalse(clipboard.hasPrimaryClip())
        // With no results, copy leaves the clipboard empty and share starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)

        page.generate()
        val text = page.getBinding()!!.resultText.text.toString()
        page.click(R.id.copyButton)
        // The clipboard gets resultText exactly, and a confirmation toast follows.
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(context.getString(R.string.select_main_4), lastToast())

        page.click(R.id.shareButton)
        val chooser = shadowOf(main).nextStartedActivity
        // Share opens a chooser titled number_10. chooserTarget takes the wrapped intent, whose
        // text must equal resultText.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(context.getString(R.string.number_10), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        assertEquals(text, chooser.chooserTarget().getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun scrollArrowShowsPast300PxAndScrollsBackToTop() {
        // Sixty results make the content tall enough to scroll 400 pixels.
        settings(1, 99, 60)
        val page = launchMain().get().page()
        page.generate()
        val binding = page.getBinding()!!

        binding.scrollView.scrollTo(0, 400)
        // idle lets the scroll change reach the page. 400 is past the 300-pixel threshold, so the
        // arrow shows.
        idle()
        assertEquals(View.VISIBLE, binding.scrollArrow.visibility)

        binding.scrollArrow.performClick()
        // Robolectric draws no frames: step the smooth scroll as each frame would.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            binding.scrollView.computeScroll()
        }
        // A one-pixel tolerance allows for where the stepped smooth scroll stops.
        assertTrue(binding.scrollView.scrollY <= 1)
        assertEquals(View.GONE, binding.scrollArrow.visibility)
    }
}
