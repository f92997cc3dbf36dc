/*
 * Checks the number input filter and the helper that removes grouping commas. type appends text at
 * the end of the field the way an InputFilter sees typing. It counts a null result as acceptance
 * and any other result as refusal. The cases cover the sign, the decimal point, letters, commas
 * and the third constructor argument: with 2, "12" is accepted and "-123" is refused.
 */
package com.meldatro.apps.simplerandomnumber

import android.text.SpannableStringBuilder
import extension.toInputNumberString
import filter.NumberInputFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputRulesTest {

    /** What the field holds after typing typed at its end, or null when the filter refuses it. */
    private fun NumberInputFilter.type(text: String, typed: String): String? {
        val dest = SpannableStringBuilder(text)
        // The source is the typed text and the replaced span is the empty range at dest.length,
        // which is what appending looks like. A returned replacement, even an altered one, is
        // reported as a refusal.
        return if (filter(typed, 0, typed.length, dest, dest.length, dest.length) == null) text + typed else null
    }

    @Test
    fun numberInputFilterKeepsOnlyNumbers() {
        val signedWhole = NumberInputFilter(true, false, 0)
        assertEquals("-12", signedWhole.type("-1", "2"))
        assertEquals("1,0000", signedWhole.type("1,000", "0"))
        assertEquals(null, signedWhole.type("1", "-"))
        assertEquals(null, signedWhole.type("1", "."))
        assertEquals(null, signedWhole.type("1", "a"))

        // With the first argument false, a minus is refused even as the first character of an
        // empty field.
        assertEquals(null, NumberInputFilter(false, false, 0).type("", "-"))
        assertEquals("1.5", NumberInputFilter(false, true, 0).type("1.", "5"))
        // A second decimal point is refused once the field holds one.
        assertEquals(null, NumberInputFilter(false, true, 0).type("1.5", "."))
        assertEquals("12", NumberInputFilter(true, false, 2).type("1", "2"))
        // The sign is not counted: "-12" plus "3" is refused just as "12" plus "3" would be with a
        // limit of 2.
        assertEquals(null, NumberInputFilter(true, false, 2).type("-12", "3"))
    }

    @Test
    fun inputNumberStringDropsGroupingCommas() {
        assertEquals("-1234567", "-1,234,567".toInputNumberString())
        assertEquals("12", "12".toInputNumberString())
    }
}
