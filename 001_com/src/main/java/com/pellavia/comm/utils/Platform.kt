package com.pellavia.comm.utils

/** The third-party sign-in platforms of the mine page. */
enum class Platform {
    /**
     * Every `when` over Platform must handle an entry added here.
     */
    WEIXIN, QQ, SINA
}
