package com.pellavia.www.company.sxjx.news.ui.view

import android.annotation.SuppressLint
import android.webkit.WebViewClient
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.utils.AndroidInterface
import com.pellavia.www.company.sxjx.news.databinding.FragNewsWebBinding

/** A web column: its page, with the `android` bridge (location; the fix is kept by the location proxy). */
class NewsWebFragment : BaseFragment<FragNewsWebBinding>() {
    @JvmField
    var url: String? = null

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        // Scripts must be enabled for the page to reach the bridge added below.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        // The page's scripts reach this bridge as android; its callback here does nothing.
        binding.webView.addJavascriptInterface(AndroidInterface(requireContext()) {}, "android")
    }

    override fun initData() {
        binding.webView.loadUrl(url ?: "")
    }
}
