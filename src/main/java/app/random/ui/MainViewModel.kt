/*
 * Refills an adapter's list in place and keeps the same list object; passing the adapter's own
 * list as the results leaves it empty.
 */
package app.random.ui

import androidx.lifecycle.ViewModel
import com.meldatro.apps.simplerandomnumber.data.NumberData

class MainViewModel : ViewModel() {
    /** The adapter's list becomes the results. */
    fun updateItems(adapterItems: MutableList<NumberData>, resultItems: List<NumberData>) {
        adapterItems.clear()
        adapterItems.addAll(resultItems)
    }
}
