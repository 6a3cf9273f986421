/*
 * Shows either the signed-in user's header with their points, or three social-login icons and a
 * phone-login entry, above a fixed list of menu rows that open other screens. initView wires the
 * login icons, the header tap and the menu adapter built from `routes`. initData observes the
 * login result and the points request, and calls showUser now and again whenever
 * UserWorker.liveData calls back. A social login goes through SignInService, whose listener passes
 * each outcome to the callback objects built around this fragment. A login result is handed to
 * UserHelper.login and then to mLoginModel.loginFinish.
 */
package com.pellavia.www.company.sxjx.mine.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.AuthLoginEntity
import com.pellavia.comm.isVisible
import com.pellavia.comm.loadURI
import com.pellavia.comm.onClick
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.utils.Platform
import com.pellavia.comm.works.UserWorker
import com.pellavia.stubs.signin.SignInService
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.www.company.sxjx.mine.databinding.FragMineBinding
import com.pellavia.www.company.sxjx.mine.databinding.ItemMineBinding
import com.therouter.TheRouter
import unnamed.MineItem
import unnamed.UserHelper
import unnamed.apiState

/** The mine page: the user (or the login entries), then the rows that open the mine screens. */
class MineFragment : BaseFragment<FragMineBinding>() {
    /**
     * Scoped to this fragment; its mApi also serves the points request in showUser.
     */
    val mLoginModel: LoginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }
    private val mLoginAdapter by lazy(MineLoginAdapterProvider)
    /**
     * Must stay in the same order as the icons set in initView, because a tapped icon's position
     * indexes this list: 0 is WEIXIN, 1 QQ, 2 SINA.
     */
    private val platforms = listOf(Platform.WEIXIN, Platform.QQ, Platform.SINA)
    /**
     * Receives the points from showUser's request; initData observes its value and its state
     * separately.
     */
    private val integralLiveData = StateLiveData<Int>()

    /**
     * linkedMapOf keeps insertion order, so the menu rows appear in this order. Keys are row
     * titles, values are routes; the empty route of the night-mode row means a tap on it opens
     * nothing, and that row works through its switch instead.
     */
    private val routes = linkedMapOf(
        R.string.my_message to "/mine/message/needLogin",
        R.string.account_security_item to "/mine/accountSecurity/needLogin",
        R.string.publish_news to "/mine/publishNews/needLogin",
        R.string.robot to "/mine/robot/needLogin",
        R.string.feedback to "/mine/feedback/needLogin",
        R.string.font_size to "/mine/fontSize",
        R.string.about to "/mine/about",
        R.string.night_mode to ""
    )

    override fun initView() {
        binding.loginRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.loginRv.adapter = mLoginAdapter
        mLoginAdapter.setList(listOf(R.drawable.ic_login_wx, R.drawable.ic_login_qq, R.drawable.ic_login_sina))
        // A tap on the second icon (position 1) authorizes with Platform.QQ.
        mLoginAdapter.setOnItemClickListener { _, _, position -> authorize(platforms[position]) }
        binding.phoneLoginTv.onClick { TheRouter.build("/mine/login").navigation() }
        binding.userLl.setOnClickListener(DebouncedClickListener(binding.userLl, 800L))
        binding.menuRv.layoutManager = NonScrollableLinearLayoutManager(requireContext())
        binding.menuRv.adapter = MineItemAdapter().apply {
            // One MineItem per map key, in map order.
            setList(routes.keys.map { MineItem(it) })
            // Finds the route by the row's title id; a missing or empty route does nothing.
            setOnItemClickListener { _, _, position ->
                routes[getItem(position).titleId]?.takeIf { it.isNotEmpty() }?.let { TheRouter.build(it).navigation() }
            }
        }
    }

    override fun initData() {
        // The login is stored first, then the model is told it has finished.
        mLoginModel.loginLiveData.observeInFragment(this) {
            UserHelper.login(it)
            mLoginModel.loginFinish()
        }
        mLoginModel.loginLiveData.state.observeInFragment(this) {
            it.apiState(onLoading = LoginLoadingCallback(this), onComplete = DismissLoadingCallback(this), onError = LoginToastCallback)
        }
        integralLiveData.observeInFragment(this) { binding.integralTv.text = getString(R.string.integral, it) }
        integralLiveData.state.observeInFragment(this) {
            it.apiState(onLoading = UpdateLoadingCallback(this), onComplete = DismissLoadingCallback(this), onError = UpdateToastCallback)
        }
        UserWorker.liveData(this, requireContext()) { showUser() }
        // The direct call fills the header now; UserWorker's callback handles later changes.
        showUser()
    }

    /**
     * The platform goes out as its enum name and comes back as a String. Platform.valueOf turns it
     * back and throws IllegalArgumentException for any name that is not in the enum.
     */
    private fun authorize(platform: Platform) {
        SignInService.authorize(requireActivity(), platform.name, object : SignInService.Listener {
            override fun onStart(platform: String) = LoadingCallback(this@MineFragment)()
            override fun onComplete(platform: String, data: Map<String, String>) {
                DismissLoadingCallback(this@MineFragment)()
                // Keys missing from the map give null fields in the entity.
                AuthLoginCallback(this@MineFragment)(Platform.valueOf(platform), AuthLoginEntity(
                    data["uid"], data["name"], data["iconurl"], data["gender"], platform, data["openid"]
                ))
            }
            override fun onError(platform: String, t: Throwable) = AuthLoginErrorCallback(this@MineFragment)(Platform.valueOf(platform), t)
            override fun onCancel(platform: String) = AuthLoginDismissCallback(this@MineFragment)(Platform.valueOf(platform))
        })
    }

    /** The user's header when signed in (and their points brought up to date), else the login entries. */
    private fun showUser() {
        val login = UserHelper.isLogin()
        binding.userLl.isVisible(login)
        binding.loginLl.isVisible(!login)
        if (login) {
            // Falls back to the phone number when loginInfo has no name.
            binding.nameTv.text = UserHelper.loginInfo.name ?: UserHelper.userInfo.phone
            binding.avatarIv.loadURI(UserHelper.userInfo.img)
            // The `!!` throws NullPointerException when the response has no data. The result goes
            // to integralLiveData, whose state drives the loading and error callbacks set in
            // initData.
            mLoginModel.launchUI(block = { mLoginModel.mApi.getIntegral().data!! }, state = integralLiveData)
        }
    }

    /** The rows of the page; the night-mode row carries its switch. */
    class MineItemAdapter : BaseBindingAdapter<MineItem, ItemMineBinding>() {
        /**
         * Holders are recycled, so the old listener is cleared before isChecked is set. Without
         * that, setting the checked state would fire the listener left over from an earlier row.
         * The switch shows only on the night-mode row and mirrors SkinHelper.isDarkMode().
         */
        override fun convert(holder: BindingViewHolder<ItemMineBinding>, item: MineItem) {
            holder.binding.titleTv.setText(item.titleId)
            holder.binding.switchSc.apply {
                setOnCheckedChangeListener(null)
                isVisible(item.titleId == R.string.night_mode)
                isChecked = SkinHelper.isDarkMode()
                setOnCheckedChangeListener { button, checked -> NightModeSwitchListener(button, item, checked) }
            }
        }
    }
}
