package unnamed

import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.blankj.utilcode.util.SizeUtils
import com.pellavia.comm.entity.TagEntity
import com.pellavia.comm.weight.text.TagTextView

/** Marks a news row whose children handle the clicks, so the row itself opens nothing. */
interface ChildIdProvider

/** A message on the event bus: what happened, and to which id. */
data class EventMessage(val type: String, val id: String? = null)

/** The icon of a news: its first title picture. */
fun List<String>?.getIcon(): String = this?.firstOrNull().orEmpty()

fun Any?.isNotNull(): Boolean = this != null

/** Replaces the row's children with one label per tag; true when there is at least one. */
fun LinearLayout.addTags(tags: List<TagEntity>?, textColor: Int? = null, textSize: Float? = null): Boolean {
    // Old labels are cleared first, so binding the same row again does not stack tags.
    removeAllViews()
    tags?.forEach { tag ->
        addView(TextView(context).apply {
            text = tag.title
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize ?: tag.textSize)
            // An explicit textColor wins, then the tag's own colour if it is non-empty, then the
            // TextView's default. parseColor throws on a malformed colour string.
            setTextColor(textColor ?: tag.textColor?.takeIf { it.isNotEmpty() }?.let(android.graphics.Color::parseColor) ?: currentTextColor)
            // Padding defaults to 3 dp on each side.
            val padding = SizeUtils.dp2px((tag.padding ?: 3).toFloat())
            setPadding(padding, 0, padding, 0)
            ViewCompat.setBackground(this, TagTextView.createTagDrawable(context, tag))
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            marginEnd = SizeUtils.dp2px(6f)
        })
    }
    // False for null or empty tags, so callers can hide the row.
    return childCount > 0
}

fun Float.dp2px(): Int = SizeUtils.dp2px(this)
