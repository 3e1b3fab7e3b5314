/*
 * Works out a rectangle for every item once per layout pass and keeps them in itemRects. fill then
 * attaches only those items whose rectangle meets the window that starts at verticalOffset.
 * scrollVerticallyBy moves that offset and calls fill again, so scrolling reuses the stored
 * positions without placing the items again. totalHeight, set in the layout pass, bounds the
 * offset.
 */
package com.belvitia.lelteacher.utils.online

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out left to right and starts a new row when the next item no longer fits the width
 * (tags, word chips). Scrolls vertically when the rows are taller than the list.
 */
class FlowLayoutManager : RecyclerView.LayoutManager() {

    /** Where each item sits in content coordinates (before scrolling). */
    private val itemRects = ArrayList<Rect>()
    /**
     * Pixels scrolled from the top of the content, kept between 0 and totalHeight minus the list
     * height.
     */
    private var verticalOffset = 0
    private var totalHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    /**
     * Lets RecyclerView take its own size from the children this manager lays out when its size is
     * wrap_content.
     */
    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An empty adapter clears every piece of state, so new items start unscrolled.
        if (itemCount == 0) {
            detachAndScrapAttachedViews(recycler)
            itemRects.clear()
            verticalOffset = 0
            totalHeight = 0
            return
        }
        // During pre-layout the views and rectangles of the last pass are left as they are.
        if (state.isPreLayout) return
        detachAndScrapAttachedViews(recycler)
        itemRects.clear()

        val left = paddingLeft
        val right = width - paddingRight
        var x = left
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until itemCount) {
            // Every item is created and measured here, off-screen ones included, so that the
            // height of every row is known.
            val child = recycler.getViewForPosition(i)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
            // Wraps only when the row already holds an item. With right at 300, x at 250 and w at
            // 80 the item starts a new row, and an item wider than the whole row still gets a row
            // to itself instead of wrapping forever.
            if (x + w > right && x > left) {
                x = left
                y += rowHeight
                rowHeight = 0
            }
            // The rectangle stores the decorated bounds without margins, ready for
            // layoutDecorated.
            itemRects.add(Rect(x + lp.leftMargin, y + lp.topMargin, x + w - lp.rightMargin, y + h - lp.bottomMargin))
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
        totalHeight = y + rowHeight + paddingBottom
        // Drops all measured views so that fill attaches only the visible ones.
        detachAndScrapAttachedViews(recycler)
        // Content that shrank cannot leave the offset past the end: totalHeight 500 and height 400
        // allow offsets 0 to 100.
        verticalOffset = verticalOffset.coerceIn(0, maxOf(0, totalHeight - height))
        fill(recycler)
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        // The window is in content coordinates, like the rectangles it is tested against.
        val visible = Rect(0, verticalOffset, width, verticalOffset + height)
        for (i in 0 until itemCount) {
            // Skips positions that have no rectangle from the last pass.
            val rect = itemRects.getOrNull(i) ?: continue
            if (!Rect.intersects(visible, rect)) continue
            val child = recycler.getViewForPosition(i)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            // Subtracting the offset turns content coordinates into positions on screen.
            layoutDecorated(child, rect.left, rect.top - verticalOffset, rect.right, rect.bottom - verticalOffset)
        }
    }

    override fun canScrollVertically(): Boolean = totalHeight > height

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0 || dy == 0) return 0
        val maxOffset = maxOf(0, totalHeight - height)
        // An offset of 90, dy of 30 and a limit of 100 give a target of 100 and 10 pixels
        // consumed. Returning less than dy tells RecyclerView that the edge was reached.
        val target = (verticalOffset + dy).coerceIn(0, maxOffset)
        val consumed = target - verticalOffset
        if (consumed == 0) return 0
        verticalOffset = target
        fill(recycler)
        return consumed
    }
}
