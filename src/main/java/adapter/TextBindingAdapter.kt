/*
 * Sets a TextView's text for the data bindings; bindLabel only forwards to bindText, and a null
 * value empties the view.
 */
package adapter

import android.widget.TextView

/** The text setters that the data bindings call. */
object TextBindingAdapter {
    @JvmStatic
    fun bindText(view: TextView, text: String?) {
        view.text = text
    }

    @JvmStatic
    fun bindLabel(view: TextView, label: String?) {
        bindText(view, label)
    }
}
