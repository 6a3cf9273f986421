/*
 * Binds each paper catalog entry to a row that shows its name above a nested list of its news
 * titles. Each bind builds a new CatalogTitleAdapter for the row's inner RecyclerView. Tapping a
 * title opens the paper details route, passing that title's content id and paper id.
 */
package com.pellavia.www.company.sxjx.media.ui

import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sxjx.media.R
import com.pellavia.www.company.sxjx.media.databinding.ItemPaperCatalogBinding
import com.pellavia.www.company.sxjx.media.entity.PaperCatalogEntity
import com.pellavia.www.company.sxjx.media.entity.NewsTitle
import com.therouter.TheRouter

class CatalogAdapter : BaseBindingAdapter<PaperCatalogEntity, ItemPaperCatalogBinding>() {
    override fun convert(
        holder: BindingViewHolder<ItemPaperCatalogBinding>,
        item: PaperCatalogEntity,
    ) {
        val viewBinding = holder.binding
        viewBinding.name.text = item.news_name
        viewBinding.recyclerView.apply {
            // Nested list: vertical scrolling is left to the outer list
            layoutManager = object : LinearLayoutManager(this@CatalogAdapter.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // A new title adapter is made on every bind, so a recycled row never shows the titles
            // of the entry it held before.
            adapter = CatalogTitleAdapter().apply {
                setList(item.newstitle)
                setOnItemClickListener { adapter, _, position ->
                    val title = adapter.getItem(position) as NewsTitle
                    // The content id goes under ID and the paper id under DATA. Both are asserted
                    // non-null, so a title missing either one throws when tapped.
                    TheRouter.build("/media/paperDetails")
                        .withInt("ID", title.contentid!!)
                        .withInt("DATA", title.paper_id!!)
                        .navigation()
                }
            }

            // One divider decoration per title list: a recycled holder keeps the one from its
            // first bind.
            if (itemDecorationCount == 0) this@CatalogAdapter.context.dividerBuilder()
                .color(SkinHelper.getColor(R.color.mine_line_color))
                .size(1, TypedValue.COMPLEX_UNIT_PX)
                .showLastDivider()
                .build()
                .addTo(this)
        }
    }
}
