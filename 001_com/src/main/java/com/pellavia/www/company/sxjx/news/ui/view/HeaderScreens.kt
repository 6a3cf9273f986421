/*
 * Three screens for one party account (a HeaderEntity). The host tabs pass the account id to the
 * news tab as "ID" and the whole entity to the QR tab as "DATA". HeaderNewsListFragment pages that
 * account's news through PagedNewsList. HeaderQrCodeFragment encodes the account link into a 200
 * dp bitmap on an IO thread and sets it on the main thread.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.base.setupTabs
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.comm.databinding.ActTabsBinding
import com.pellavia.www.company.sxjx.news.databinding.FragHeaderQrCodeBinding
import com.pellavia.www.company.sxjx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sxjx.news.entity.HeaderEntity
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import com.therouter.TheRouter

/** A party account: its title, and two pages: its news and its QR code. */
class HeaderDetailsActivity : BaseActivity<ActTabsBinding>() {
    @JvmField
    var info: HeaderEntity? = null

    override fun initView() {
        // A null info gives an empty title.
        setToolBartTitle(info?.title ?: "")
    }

    override fun initData() {
        // The tabs are built in initData, after initView has set the title.
        setupTabs(binding.pager, binding.tabsLl, listOf(R.string.header_news, R.string.header_qr_code)) {
            // A null info sends ID 0 to the news tab.
            val route = if (it == 0) TheRouter.build("/news/headerNews").withInt("ID", info?.id ?: 0)
            else TheRouter.build("/news/headerQRCode").withSerializable("DATA", info)
            route.createFragment<Fragment>()!!
        }
    }
}

/** A party account's news, paged. */
class HeaderNewsListFragment : BaseFragment<FragNewsListBinding>() {
    @JvmField
    var headerId: Int = 0

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private lateinit var mList: PagedNewsList

    override fun initView() {
        mList = PagedNewsList(binding, NewsListAdapter(lifecycle)) { mModel.getHeaderNewsList(it, headerId) }
    }

    override fun initData() {
        mModel.headerNewsListLiveData.observeInFragment(this) { mList.show(it) }
        mModel.headerNewsListLiveData.state.observeInFragment(this) { mList.onState(it) }
        // Started after both observers are registered, so the first page is not missed.
        mList.start()
    }
}

/** A party account's QR code: its link, encoded off the main thread. */
class HeaderQrCodeFragment : BaseFragment<FragHeaderQrCodeBinding>() {
    @JvmField
    var info: HeaderEntity? = null

    override fun initView() {
        binding.titleTv.text = info?.title ?: ""
    }

    override fun initData() {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Bitmap>() {
            // The size goes to the encoder in pixels, converted from 200 dp.
            override fun doInBackground(): Bitmap? = QRCodeEncoder.syncEncodeQRCode(info?.link ?: "", SizeUtils.dp2px(200f))

            override fun onSuccess(result: Bitmap?) {
                // The task can finish after the fragment's view is gone; view is null then, and
                // the bitmap is dropped.
                if (view != null) binding.qrCodeIv.setImageBitmap(result)
            }
        })
    }
}
