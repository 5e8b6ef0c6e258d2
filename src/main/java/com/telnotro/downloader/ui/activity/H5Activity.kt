/*
 * Shows a web page in a WebView and gives the action bar menu actions on the page being shown.
 * createContentView builds everything and must run before any other method here, because it
 * assigns mBinding and mClipboardManager, which the menu handlers and getCurrentUrl use. Links
 * that do not start with http go to other apps. Downloads are fetched with OkHttp and handed to
 * HttpDownloadCallback.
 */
package com.telnotro.downloader.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import app.base.BaseActivity
import app.binding.WebViewBinding
import app.download.AppPrefs
import app.download.DownloadHelper
import app.download.HttpDownloadCallback

import common.util.ToastUtils

import com.telnotro.downloader.R

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class H5Activity : BaseActivity() {

    /**
     * Assigned in createContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: WebViewBinding
    lateinit var mClipboardManager: ClipboardManager

    override fun initView() {}
    override fun initData() {}
    override fun processClick(v: View) {}
    override fun createContentView(): View? {
        mBinding = WebViewBinding.bind(layoutInflater.inflate(R.layout.activity_h5, null))
        setContentView(mBinding.root)
        mClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        // Either extra may be null: a null title leaves the action bar untitled, and a null url
        // falls back to a fixed default page in the load below.
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")

        //初始化标题栏
        val supportActionBar = supportActionBar
        // supportActionBar is null when the theme has no action bar, so the title and up arrow are
        // then skipped.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setTitle(title)
        }

        //初始化WebView
        mBinding.webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                Log.e("lytest", "H5Activity url: $url")
                // An http link loads as a page; a download link reaches the download listener below
                if (url != null) {
                    // Only the prefix is checked, so http and https both stay in the WebView,
                    // while for example tel: or mailto: links go out as an ACTION_VIEW intent.
                    if (!url.startsWith("http")) {
                        // 非http链接交给系统处理
                        try {
                            // If no app handles the scheme, startActivity throws, the exception is
                            // swallowed, and the tap does nothing.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: Exception) {
                        }
                        // Returning true marks the link as handled, so the current page stays
                        // loaded.
                        return true
                    }
                }
                // 返回false以继续加载URL
                return false
            }
        }
        // 检查URL是否是下载链接: the WebView hands over what it can't show as a page
        mBinding.webView.setDownloadListener { url, _, _, _, _ ->
            //下载
            if (!AppPrefs.isMobileDataEnabled()
                && DownloadHelper.getNetworkType(this@H5Activity) == 1
            ) {
                // Downloads stop here only when both hold: mobile data is not enabled in AppPrefs
                // and getNetworkType returns 1.
                ToastUtils.showToast("当前为移动网络！")
            } else {
                val request = Request.Builder()
                    .url(url)
                    .build()
                // Each download builds its own OkHttpClient; enqueue runs the call off the main
                // thread and reports to a callback that was given the same url.
                val call: Call = OkHttpClient().newCall(request)
                val callback = HttpDownloadCallback(url)
                call.enqueue(callback)
            }
        }
        mBinding.webView.webChromeClient = WebChromeClient()

        //WebView的配置项
        val webSettings = mBinding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadsImagesAutomatically = true
        // With loadWithOverviewMode below, the page honours its viewport width and opens zoomed
        // out to fit the screen.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.allowFileAccess = false
        webSettings.allowContentAccess = true
        webSettings.domStorageEnabled = true
        webSettings.defaultTextEncodingName = "UTF-8" // 确保使用UTF-8编码
        // A cached copy is used even when stale, and the network is hit only when nothing is
        // cached; the clear-cache menu item forces fresh loads.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK // 缓存模式
        // 对于Android 5.0及以上版本，可以设置混合内容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        //support zoom
        webSettings.setSupportZoom(true)


        // Loading comes last, after the clients and settings are set, so the first page already
        // goes through them.
        mBinding.webView.loadUrl(url?:"https://www.baidu.com")

        return mBinding.root
    }

    /**
     * Reads the entry that the history list marks as current, and returns null while history is
     * empty.
     */
    fun getCurrentUrl(): String? {
        val webBackForwardList = mBinding.webView.copyBackForwardList()
        if (webBackForwardList != null && webBackForwardList.size > 0) {
            val currentItem = webBackForwardList.currentItem
            if (currentItem != null) {
                return currentItem.getUrl()
            }
        }
        return null
    }

    //region ActionBar相关
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_h5, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.h5Refresh -> mBinding.webView.reload()
            // The label carries the app name, and the text is whatever getCurrentUrl returns, null
            // included.
            R.id.h5CopyLink -> mClipboardManager.setPrimaryClip(
                ClipData.newPlainText(
                    "从${resources.getString(R.string.app_name)}中复制的链接",
                    getCurrentUrl()
                )
            )
            // When there is no current URL, the elvis return exits with true before any intent is
            // built.
            R.id.h5OpenInBrowser -> startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getCurrentUrl() ?: return true)
                )
            )
            R.id.h5ClearCache -> {
                // true also deletes the disk cache files, not only the in-memory cache.
                mBinding.webView.clearCache(true)
                ToastUtils.showToast("已清空缓存")
            }
            android.R.id.home -> {
                // 检查WebView是否可以返回
                if (mBinding.webView.canGoBack()) {
                    mBinding.webView.goBack()
                } else {
                    // 如果WebView不能返回，执行默认的返回操作
                    finish() // 这会使活动回退到上一个堆栈中的活动
                }
            }
        }

        // Every item, unknown ids included, is reported as handled, so none falls through to the
        // base class.
        return true
    }
    //endregion
}
