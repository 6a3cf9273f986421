package com.pellavia.comm.entity

/** The logged-in user's info: phone number and avatar URL. */
data class UserInfoEntity(
    val phone: String? = null,
    val img: String? = null
)
