package app.ui.adapter

import app.binding.ItemBindingBase
import app.download.AppStatusUtil
import com.telnotro.downloader.logic.database.App

internal class SearchResultProgressBinder(private val app: App, private val binding: ItemBindingBase) {
    /**
     * The database status is refreshed before binding so the progress reflects it.
     */
    suspend operator fun invoke() {
        AppStatusUtil.checkAppFromDatabase(app)
        AppStatusUtil.bindProgress(binding.itemVerticalGameProgress, app)
    }
}
