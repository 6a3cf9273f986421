// Stand-in for MagicIndicator's CommonNavigatorAdapter: gives a CommonNavigator its titles and
// indicator; notifyDataSetChanged makes the navigator build them again.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver

abstract class CommonNavigatorAdapter {
    private val observable = DataSetObservable()

    abstract fun getCount(): Int

    /** The title view of [index]; it must be a View. */
    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView

    /** The indicator drawn with the titles, a View, or null for none. */
    abstract fun getIndicator(context: Context): IPagerIndicator?

    fun notifyDataSetChanged() = observable.notifyChanged()

    internal fun registerDataSetObserver(observer: DataSetObserver) = observable.registerObserver(observer)

    internal fun unregisterDataSetObserver(observer: DataSetObserver) = observable.unregisterObserver(observer)
}
