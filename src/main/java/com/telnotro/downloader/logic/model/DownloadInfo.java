/*
 * Holds the changing state of one download: URL, save path, package name, status, download id,
 * progress, byte counts and speed, read and written through plain getters and setters that perform
 * no checks.
 */
package com.telnotro.downloader.logic.model;

import com.telnotro.downloader.logic.database.App;

public class DownloadInfo {
    private String downurl;
    private String isext;
    /**
     * mCurrentSize, mTotalSize and speed are public, so callers can change them directly as well
     * as through their setters.
     */
    public long mCurrentSize;
    public long mTotalSize;
    private String packageName;
    private String savePath;
    public long speed;
    /**
     * A new instance starts in App.APP_STATUS_INITIAL with download id -1 and progress 0 until the
     * setters change them.
     */
    private int appStatus = App.APP_STATUS_INITIAL;
    private int downloadId = -1;
    private float progress = 0.0f;

    public int getAppStatus() {
        return this.appStatus;
    }

    public int getDownloadId() {
        return this.downloadId;
    }

    public String getDownurl() {
        return this.downurl;
    }

    public String getIsext() {
        return this.isext;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public float getProgress() {
        return this.progress;
    }

    public String getSavePath() {
        return this.savePath;
    }

    public long getSpeed() {
        return this.speed;
    }

    public long getmCurrentSize() {
        return this.mCurrentSize;
    }

    public long getmTotalSize() {
        return this.mTotalSize;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setIsext(String isext) {
        this.isext = isext;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setmCurrentSize(long mCurrentSize) {
        this.mCurrentSize = mCurrentSize;
    }

    public void setmTotalSize(long mTotalSize) {
        this.mTotalSize = mTotalSize;
    }
}
