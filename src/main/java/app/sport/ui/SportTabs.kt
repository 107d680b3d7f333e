/*
 * Supplies the three outdoor sport tab titles and the views that show them. loadTitles fills the
 * shared tabTitles array, and createTabView reads from it. loadTitles must therefore run before
 * createTabView. measureTotalWidth works independently on any titles passed in.
 */
package app.sport.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.skg.watchV9.R

object SportTabs {

    /**
     * Stays empty until loadTitles runs, so createTabView would throw for any index before then.
     */
    var tabTitles: Array<String> = emptyArray()

    fun loadTitles(context: Context): Array<String> {
        tabTitles = arrayOf(
            context.getString(R.string.t3052_outdoor_running),
            context.getString(R.string.t3050_outdoor_walk),
            context.getString(R.string.t3048_outdoor_cycling)
        )
        return tabTitles
    }

    fun createTabView(context: Context, index: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.tabview_layout, null)
        val title = view.findViewById<TextView>(R.id.tabview_title)
        // The index must lie in 0..2, matching running, walking and cycling in the order set by
        // loadTitles.
        title.text = tabTitles[index]
        return view
    }


    /**
     * Sums only each title's text bounding-box width at the given size. Padding and spacing
     * between tabs are not included.
     */
    fun measureTotalWidth(tabTitles: Array<out String>, textSize: Float): Int {
        val paint = Paint().apply { this.textSize = textSize }
        var totalWidth = 0
        val bounds = Rect()

        tabTitles.forEach { title ->
            paint.getTextBounds(title, 0, title.length, bounds)
            totalWidth += bounds.width()
        }

        return totalWidth
    }
}
