/*
 * Gives every page one start-up order. The binding is inflated in onCreateView from the VB type
 * argument. onViewCreated starts the ImmersionBar proxy, repaints for the skin, then runs initView
 * and initData. lazyData runs only on the first onResume of this fragment instance. BarProxy adds
 * a visibility check to ImmersionBar's fragment proxy.
 */
package com.pellavia.comm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.SimpleImmersionOwner
import com.gyf.immersionbar.components.SimpleImmersionProxy
import com.pellavia.comm.R
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.skin.ThemeSkinSwitchable

/** ImmersionBar's fragment proxy, which also tells whether the page is on screen. */
class BarProxy(private val fragment: Fragment) : SimpleImmersionProxy(fragment) {
    /**
     * A page hidden by a fragment transaction counts as off screen even while it is resumed.
     */
    val isUIVisible: Boolean
        get() = fragment.isResumed && !fragment.isHidden
}

abstract class BaseFragment<VB : ViewBinding> : Fragment(), SimpleImmersionOwner {
    lateinit var binding: VB
        private set
    /**
     * The proxy is built on first use, which is in onViewCreated.
     */
    val mBarProxy by lazy { BarProxy(this) }
    /**
     * This flag lives on the fragment rather than its view, so a view rebuilt from the back stack
     * does not load the data again.
     */
    private var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectRoute(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to container here, because the fragment manager adds it itself.
        binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBarProxy.onActivityCreated(savedInstanceState)
        (this as? ThemeSkinSwitchable)?.onTheme()
        initView()
        initData()
    }

    /** Loads the page's data once, the first time it is shown. */
    override fun onResume() {
        super.onResume()
        if (!loaded) {
            // The flag is set before lazyData runs, so a resume during or after the load does not
            // start a second one.
            loaded = true
            lazyData()
        }
    }

    override fun onDestroy() {
        // The proxy is released before the fragment's own teardown.
        mBarProxy.onDestroy()
        super.onDestroy()
    }

    abstract fun initView()

    abstract fun initData()

    open fun lazyData() {}

    override fun initImmersionBar() {
        ImmersionBar.with(this).navigationBarColorInt(getNavigationBarColor()).init()
    }

    /**
     * The page reports that it does not apply the bar itself. initImmersionBar only holds the
     * navigation colour it would use.
     */
    override fun immersionBarEnabled(): Boolean = false

    fun getNavigationBarColor(): Int = SkinHelper.getColor(R.color.navigation_bar_color)

    /** Lets the page handle back first; false hands it on to the screen. */
    open fun onBackPressed(): Boolean = false
}
