package com.pellavia.www.company.sxjx.mine.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pellavia.comm.entity.NewsEntity

/** A reply to the user's comment; times are in seconds. */
data class ReplyMsgEntity(
    val comment: String? = null,
    val newsTitle: String? = null,
    val recomentName: String? = null,
    val recomment: String? = null,
    val createTime: Long? = null,
    val newsEntity: NewsEntity? = null
)

/** A system message; times are in seconds. */
data class SystemMsgEntity(val title: String? = null, val addTime: Long? = null)

/** A comment on the user's news. */
data class CommentMsgEntity(val name: String? = null, val comment: String? = null, val createTime: Long? = null)

/** A pushed news. */
data class PushMsgEntity(val title: String? = null, val addTime: Long? = null)

/** The robot's answer to a question. */
data class RobotDataEntity(val answer: String? = null)

/** One line of the robot chat: 1 the robot's, 2 the user's. */
data class RobotDataBean(override val itemType: Int, val time: Long, val answer: String?) : MultiItemEntity

/** The newest activity of the mine page. */
data class NewActivityEntity(val title: String? = null, val url: String? = null)
