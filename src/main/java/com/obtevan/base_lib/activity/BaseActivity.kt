/*
 * Provides an abstract FragmentActivity that locks the screen to portrait, inflates the subclass
 * layout through data binding into bindingView, and sends both the back key and the left button to
 * one overridable exit(). In onCreate, mContext must be set before setContentView, and initViews
 * runs only after bindingView exists.
 */
package com.obtevan.base_lib.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.data.ClickToggleListener

/**
 * Activity 的基类封装，方便派生出新的 Activity
 */
abstract class BaseActivity<VB : ViewDataBinding> : FragmentActivity(),
    ClickToggleListener {

    lateinit var mContext: Context
    lateinit var bindingView: VB

    private val statusBarEnabled = true

    abstract fun getLayoutId(): Int
    abstract fun initViews()

    open fun isStatusBarEnabled() = statusBarEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The overridden setContentView calls LayoutInflater.from(mContext), so mContext must be
        // assigned first; reading it earlier throws UninitializedPropertyAccessException.
        mContext = this
        // setContentView 已经重定向到重写之后的 setContentView 中了，这里就不用调用 DataBindingUtil.inflate
        setContentView(getLayoutId())

        // Runs after setContentView has filled bindingView, so subclasses can use bindingView
        // here.
        initViews()

        // Subclasses can override isStatusBarEnabled to return false and skip this call.
        if (isStatusBarEnabled()) {
            onSwitched(false)
        }
    }

    override fun onClick(view: View?) {

    }

    /**
     * Back is consumed by returning true, so the default back handling in super never runs for it;
     * every other key falls through to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                exit()
                return true
            }
            else -> {
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    open fun exit() {
        finish()
    }

    /**
     * 左侧按钮点击时调用的方法
     * @param view view
     */
    @Suppress("UNUSED_PARAMETER")
    open fun onLeftClick(view: View) {
        exit()
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onRightClick(view: View) {

    }

    override fun setContentView(layoutResID: Int) {
        val layoutInflater = LayoutInflater.from(mContext)
        // getLayoutId must name a data-binding layout whose generated binding class is VB, or this
        // unchecked cast does not hold.
        @Suppress("UNCHECKED_CAST")
        bindingView = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutResID, null, false) as VB
        super.setContentView(bindingView.root)
    }
}
