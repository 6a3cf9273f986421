/*
 * Shows one news title per row, with surrounding whitespace trimmed.
 */
package com.pellavia.www.company.sxjx.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sxjx.media.databinding.ItemCatalogTitleBinding
import com.pellavia.www.company.sxjx.media.entity.NewsTitle

class CatalogTitleAdapter : BaseBindingAdapter<NewsTitle, ItemCatalogTitleBinding>() {
    override fun convert(
        holder: BindingViewHolder<ItemCatalogTitleBinding>,
        item: NewsTitle,
    ) {
        // These patterns are the two-character texts backslash-n and backslash-r, not real line
        // breaks, so a title containing A\nB shows as AB. A null title leaves the text null.
        holder.binding.title.text = item.news_title?.trim()?.replace("\\n","")?.replace("\\r","")
    }
}
