package com.pellavia.comm.entity

/**
 * The app's configuration (assets/config.json): `scroll_mode` 1 auto-scrolls the special
 * banners, the poster logos are image names, `read_mode` 1 greys the titles of read news.
 */
data class AppConfigEntity(
    val scroll_mode: Int? = null,
    val poster_head_logo_name: String? = null,
    val poster_bottom_logo_name: String? = null,
    val read_mode: Int? = null
) {
    /**
     * Only exactly 1 turns it on; null or any other value means off.
     */
    fun is_read_mode(): Boolean = read_mode == 1
}
