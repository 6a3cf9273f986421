/*
 * Gives every screen one start-up order: route fields are filled, a video screen's player is tied
 * to the lifecycle, the binding is inflated and set as content, the bars and skin are applied, and
 * then initView and initData run. Subclasses supply only those two methods and may override
 * navigationBarColor or initImmersionBar. injectRoute looks up a class named after the target's
 * class plus a fixed suffix and calls its static autowiredInject, which BaseFragment also uses.
 */
package com.pellavia.comm.base

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.pellavia.comm.R
import com.pellavia.comm.databinding.LayoutToolbarBinding
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.skin.ThemeSkinSwitchable
import com.pellavia.comm.utils.VideoLifecycleObserver

/** Runs the route injector TheRouter's build would generate for [target]'s class, when there is one. */
fun injectRoute(target: Any) {
    // A class with no such injector class returns here, so screens without route fields start
    // normally.
    val injector = try {
        Class.forName(target.javaClass.name + "__TheRouter__Autowired")
    } catch (e: ClassNotFoundException) {
        return
    }
    // The receiver is null because autowiredInject is static.
    injector.getMethod("autowiredInject", Any::class.java).invoke(null, target)
}

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
        private set

    open val navigationBarColor: Int
        get() = SkinHelper.getColor(R.color.navigation_bar_color)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before initView and initData, so route-supplied fields are already set
        // when they are read.
        injectRoute(this)
        // A screen with a player pauses, resumes and releases it with its lifecycle.
        (this as? VideoLifecycleObserver)?.let { lifecycle.addObserver(it) }
        // inflateWithGeneric finds the binding class from the subclass's VB type argument; until
        // this line, reading binding throws.
        binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        (this as? ThemeSkinSwitchable)?.onTheme()
        initView()
        initData()
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColorInt(navigationBarColor)
            .statusBarDarkFont(!SkinHelper.isDarkMode())
            .init()
    }

    abstract fun initView()

    abstract fun initData()

    /** Titles the `layout_toolbar` include of this screen; its back button closes the screen. */
    fun setToolBartTitle(@StringRes title: Int) = setToolBartTitle(getText(title))

    fun setToolBartTitle(title: CharSequence) {
        // A layout without a toolbar view leaves the title unset, with no error.
        val toolbar = findViewById<View>(R.id.toolbar) ?: return
        LayoutToolbarBinding.bind(toolbar).apply {
            titleTv.setText(title)
            backTv.setOnClickListener { finish() }
        }
    }
}
