package com.pellavia.comm.entity

/**
 * The login reply. `uid` and `token` go back to the server as headers on every request;
 * `thirdUid`, `z_id`, `c_id`, `a_id` are the volunteer account; `auth_flag` 1 means the profile
 * still has to be filled in; `phone` and `img` start the user's info;
 * `name` is the user's nickname.
 */
data class LoginEntity(
    val uid: String? = null,
    val token: String? = null,
    val auth_flag: Int? = null,
    val thirdUid: String? = null,
    val z_id: String? = null,
    val c_id: String? = null,
    val a_id: String? = null,
    val phone: String? = null,
    val img: String? = null,
    val name: String? = null
)
