/*
 * Declares the suspend queries on the App table. Three of them select rows by status code and
 * order newest first, and getFinishedApps reads pages of 20 from a row offset.
 */
package app.database.dao

import com.telnotro.downloader.logic.database.App

/**
 * Room access to the App table; AppDaoImpl holds the statements.
 */
interface AppDao {

    /**
     * Room returns the row id of the inserted row.
     */
    suspend fun insertApp(app: App): Long

    suspend fun deleteApp(app: App)

    suspend fun updateApp(app: App)

    /** Status 3, 2, 9 or 6, newest first. */
    suspend fun getUnfinishedApps(): List<App>

    /**
     * Takes a nullable downurl and returns null when no row matches.
     */
    suspend fun getAppByDownurl(downurl: String?): App?

    /** Status 4 or 5, newest first, 20 rows from [offset]. */
    suspend fun getFinishedApps(offset: Int): List<App>

    suspend fun getAppById(id: String): App?

    /** Status 2 or 9, newest first. */
    suspend fun getPausedFailedAppList(): List<App>
}
