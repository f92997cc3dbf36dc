/*
 * Shows a list of NumberData as grid cells, each a TextView holding the number on a background
 * taken from the item's colour resource. The adapter owns the list and hands it out through
 * getItems, so MainViewModel.updateItems can refill it in place.
 */
package app.random.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.meldatro.apps.simplerandomnumber.R
import com.meldatro.apps.simplerandomnumber.data.NumberData

/**
 * The results grid: one cell per NumberData, its number on its colour.
 */
class MainRecyclerAdapter(viewModel: MainViewModel, requestManager: RequestManager) :
    RecyclerView.Adapter<MainRecyclerAdapter.ViewHolder>() {

    private val items = mutableListOf<NumberData>()

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Returns the live list, not a copy; edits reach the screen only after a notify call on this
     * adapter.
     */
    fun getItems(): MutableList<NumberData> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_number, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.number.toString()
        holder.textView.setBackgroundColor(ContextCompat.getColor(holder.textView.context, item.color))
    }

    override fun getItemCount(): Int = items.size
}
