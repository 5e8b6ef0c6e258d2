package app.ui.activity

import app.download.AppStatusUtil
import com.telnotro.downloader.ui.activity.AppDetailActivity

internal class AppDetailProgressBinder(private val activity: AppDetailActivity) {
    /**
     * The database status is refreshed before binding. app must be non-null.
     */
    suspend operator fun invoke() {
        AppStatusUtil.checkAppFromDatabase(activity.app!!)
        AppStatusUtil.bindProgress(activity.mBinding.appDetailProgress, activity.app!!)
    }
}
