/*
 * Adds item offsets to a RecyclerView grid so that every gap between columns and between rows
 * equals spacing, with no extra space on the outer edges.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the same spacing between the cells of a grid with spanCount columns.
 */
class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val column = position % spanCount
        // With 3 columns and spacing 12, the columns get left and right offsets of 0 and 8, 4 and
        // 4, then 8 and 0, so each gap is 8+4=12 and each cell loses 8.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) outRect.top = spacing
    }

    fun applyPadding(recyclerView: RecyclerView, left: Int, top: Int, right: Int, bottom: Int) {
        recyclerView.setPadding(left, top, right, bottom)
        recyclerView.clipToPadding = false
    }
}
