/*
 * Loads one page of each of the user's four message lists through the shared UserApi, each into
 * its own StateLiveData. Data is taken with !!, so a reply without data throws inside the block
 * handed to launchUIPage.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.www.company.sxjx.mine.base.BaseMineViewModel
import com.pellavia.www.company.sxjx.mine.entity.CommentMsgEntity
import com.pellavia.www.company.sxjx.mine.entity.PushMsgEntity
import com.pellavia.www.company.sxjx.mine.entity.ReplyMsgEntity
import com.pellavia.www.company.sxjx.mine.entity.SystemMsgEntity

/** The four message lists of the user, a page at a time. */
class MessageViewModel : BaseMineViewModel() {
    val getCommentMessageListLiveData = StateLiveData<List<CommentMsgEntity>>()
    val getReplyMessageListLiveData = StateLiveData<List<ReplyMsgEntity>>()
    val getSystemMessageListLiveData = StateLiveData<List<SystemMsgEntity>>()
    val getPushMessageListLiveData = StateLiveData<List<PushMsgEntity>>()

    /**
     * The same page number goes both to launchUIPage and to the request, so the two always agree
     * on which page is loaded.
     */
    fun getCommentMessageList(page: Int) =
        launchUIPage(page, { mApi.getMfCommentList(page).data!! }, state = getCommentMessageListLiveData)

    fun getReplyMessageList(page: Int) =
        launchUIPage(page, { mApi.getReCommentList(page).data!! }, state = getReplyMessageListLiveData)

    fun getSystemMessageList(page: Int) =
        launchUIPage(page, { mApi.getMfMessageList(page).data!! }, state = getSystemMessageListLiveData)

    fun getPushMessageList(page: Int) =
        launchUIPage(page, { mApi.getPushMessageList(page).data!! }, state = getPushMessageListLiveData)
}
