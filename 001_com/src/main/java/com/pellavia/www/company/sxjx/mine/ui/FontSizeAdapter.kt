/*
 * Binds each entry of FontSize.all to a row with its title and a marker: ic_yuan_1 for the entry
 * matching the stored size, ic_yuan for the rest.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.pellavia.comm.FontSize
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.www.company.sxjx.mine.databinding.ItemFontSizeBinding
import unnamed.AppSettings

class FontSizeAdapter : BaseBindingAdapter<FontSize, ItemFontSizeBinding>(
    data = FontSize.all,
) {

    override fun convert(holder: BindingViewHolder<ItemFontSizeBinding>, item: FontSize) {
        val binding = holder.binding
        binding.d.text = item.title
        // The stored size goes back through FontSize.valueOf on every bind, so rows always reflect
        // the current setting.
        val res = if (item == FontSize.valueOf(AppSettings.fontSize)) {
            R.drawable.ic_yuan_1
        } else {
            R.drawable.ic_yuan
        }
        binding.b.setImageDrawable(SkinHelper.getDrawable(res))
    }
}
