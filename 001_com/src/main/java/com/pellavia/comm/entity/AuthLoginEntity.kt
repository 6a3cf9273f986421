package com.pellavia.comm.entity

/** A third-party sign-in's account, sent on to the server's login. */
data class AuthLoginEntity(
    val uid: String? = null,
    val name: String? = null,
    val iconurl: String? = null,
    val sex: String? = null,
    val source: String? = null,
    val openId: String? = null
)
