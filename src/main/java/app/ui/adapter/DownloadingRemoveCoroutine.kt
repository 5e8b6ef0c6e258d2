package app.ui.adapter

import app.data.repository.AppRepository
import com.telnotro.downloader.logic.database.App

suspend fun downloadingRemoveCoroutine(item: App, adapter: DownloadingAdapter, position: Int) {
    // Deletes from the repository first; position must still index item in adapter.apps.
    AppRepository.deleteApp(item)
    adapter.apps.removeAt(position)
    adapter.notifyItemRemoved(position)
}
