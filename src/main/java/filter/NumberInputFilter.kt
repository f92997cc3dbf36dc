/*
 * Checks every edit of a text field against the number rules by building the text as it would be
 * after the edit.
 */
package filter

import android.text.InputFilter
import android.text.Spanned
import extension.toInputNumberString

/**
 * Lets an edit keep only a number: a leading minus sign when signed, a decimal part when decimal,
 * and at most maxDigits digits before the point (0: no limit). Grouping commas are allowed.
 */
class NumberInputFilter(
    private val signed: Boolean,
    private val decimal: Boolean,
    private val maxDigits: Int
) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
            .toInputNumberString()
        val pattern = (if (signed) "-?" else "") + "\\d*" + (if (decimal) "(\\.\\d*)?" else "")
        // Returning "" drops the edit; null keeps it as typed.
        if (!Regex(pattern).matches(result)) return ""

        // The minus sign and the decimals are not counted: with maxDigits 3, "-1,234.5" has 4
        // digits and is refused.
        val digits = result.substringBefore('.').count { it.isDigit() }
        return if (maxDigits > 0 && digits > maxDigits) "" else null
    }
}
