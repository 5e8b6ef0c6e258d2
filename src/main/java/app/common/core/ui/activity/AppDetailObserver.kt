/*
 * Handles the result of loading a game's details for the detail activity. On success it stores the
 * App on the activity, hands it and a fresh AppInfo to the binding, and starts the progress binder
 * in the activity's lifecycleScope. On failure it shows a toast with the exception message, or the
 * exception's class name when the message is null.
 */
package app.common.core.ui.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.model.AppInfo
import app.ui.activity.AppDetailProgressBinder
import com.telnotro.downloader.logic.database.App
import com.telnotro.downloader.ui.activity.AppDetailActivity
import common.util.ToastUtils

/**
 * Receives the detail load of AppDetailActivity: a loaded game is shown and its download state
 * bound to the progress button; a failed load is told to the user.
 */
class AppDetailObserver(private val activity: AppDetailActivity) : Observer<Result<App>> {
    override fun onChanged(value: Result<App>) {
        value.onSuccess { app ->
            activity.app = app
            activity.binding.setApp(app)
            activity.binding.setInfo(AppInfo(activity))
            // Runs in lifecycleScope, so the work is cancelled when the activity is destroyed.
            // Each success starts another binder.
            AppDetailProgressBinder(activity).launchIn(activity.lifecycleScope)
        }.onFailure { e ->
            ToastUtils.showToast("游戏详情加载失败：" + (e.message ?: e.javaClass.simpleName))
        }
    }
}
