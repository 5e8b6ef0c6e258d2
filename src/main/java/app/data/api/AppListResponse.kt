/*
 * Carries the response envelope of the paged endpoints; list stays null when the JSON has no list
 * key.
 */
package app.data.api

import app.base.BaseResponse
import com.telnotro.downloader.logic.database.App

/**
 * A page of apps, as the category and search endpoints send it:
 * {"status": "...", "msg": "...", "list": [ app, ... ]}. An empty or missing list ends paging.
 */
class AppListResponse : BaseResponse() {
    val list: List<App>? = null
}
