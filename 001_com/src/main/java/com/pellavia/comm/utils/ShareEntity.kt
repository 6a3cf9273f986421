package com.pellavia.comm.utils

/** What a share poster shows: title, picture, publish time ("yyyy-MM-dd HH:mm") and the link its QR code holds. */
data class ShareEntity(
    var title: String? = null,
    var shareImg: String? = null,
    var publishTime: String? = null,
    var webLink: String? = null
)
