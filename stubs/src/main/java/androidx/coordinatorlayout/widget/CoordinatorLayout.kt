// Stand-in for androidx CoordinatorLayout, which SmartRefreshLayout's DesignUtil checks its parents
// against; a plain frame, since no layout of the app uses it.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class CoordinatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
