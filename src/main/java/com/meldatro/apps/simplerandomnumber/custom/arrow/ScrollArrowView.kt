/*
 * An image view for the number page's scroll arrow; @JvmOverloads supplies the constructor that
 * layout inflation calls.
 */
package com.meldatro.apps.simplerandomnumber.custom.arrow

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The scroll-to-top arrow of the number page. */
class ScrollArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /**
     * Takes a View visibility constant.
     */
    fun setVisibleArrow(visibility: Int) {
        this.visibility = visibility
    }
}
