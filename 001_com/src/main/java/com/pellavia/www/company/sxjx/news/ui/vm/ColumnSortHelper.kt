package com.pellavia.www.company.sxjx.news.ui.vm

import com.pellavia.comm.entity.ColumnEntity
import java.nio.charset.Charset
import java.text.Collator
import java.util.Locale

/** Orders the cities for the picker: by the initial of their name (pinyin for Chinese), "#" last. */
object ColumnSortHelper {
    private const val LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ"

    // Where each letter's characters start in GB2312, whose common characters are in pinyin order.
    private val STARTS = intArrayOf(
        45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062, 49324, 49896,
        50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481
    )
    private const val END = 55289

    /** The letter a name files under: its first Latin letter or the pinyin initial of its first character, else "#". */
    fun initialOf(name: String?): String {
        val first = name?.trim()?.firstOrNull() ?: return "#"
        // Latin letters file under themselves, upper-cased: "beijing" gives "B".
        if (first.uppercaseChar() in 'A'..'Z') return first.uppercaseChar().toString()
        val bytes = first.toString().toByteArray(Charset.forName("GB2312"))
        // A character GB2312 cannot encode, or a single-byte one such as a digit, is not two bytes
        // here and files under "#".
        if (bytes.size != 2) return "#"
        // The two bytes are read unsigned and joined high byte first into one code.
        val code = (bytes[0].toInt() and 0xff) shl 8 or (bytes[1].toInt() and 0xff)
        if (code < STARTS[0] || code > END) return "#"
        // The letter is that of the last start the code reaches.
        return LETTERS[STARTS.indexOfLast { code >= it }].toString()
    }

    fun getSortAndInitialList(list: MutableList<ColumnEntity>): List<ColumnEntity> {
        list.forEach { it.initial = initialOf(it.channelName) }
        val names = Collator.getInstance(Locale.CHINA)
        // "#" sorts after every letter, then rows go by initial, then by name in Chinese
        // collation.
        return list.sortedWith(compareBy<ColumnEntity>({ it.initial == "#" }, { it.initial })
            .thenBy(names) { it.channelName.orEmpty() })
    }
}
