/*
 * Holds one app or emulator item as a Room table row and as an observable object for data binding.
 * Room persists every field that is not marked @Ignore, so an item read back from the database has
 * only those fields filled. The other fields, such as presskey or filesize, keep their defaults
 * until they are set again. Some getters derive or fall back and store the result: name falls back
 * to title, size to filesize, tagname to keywords, downurl is replaced by newdownurl, and for
 * emulators sourceurl is computed from newdownurl. Only setIsSelected notifies observers of a
 * change.
 */
package com.telnotro.downloader.logic.database;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class App extends BaseObservable {

    public long mTotalSize, mCurrentSize, speed;

    //定义APP 的几种状态
    public static final int APP_STATUS_INITIAL = 1;
    /**
     * The statuses count up from 1: PAUSE 2, DOWNLOADING 3, UNINSTALLED 4, INSTALLED 5, WAITING 6,
     * UPDATE 7, UNCOMPRESSING 8, FAILED 9. appStatus is stored as this int, so adding a constant
     * in the middle would change what rows already saved mean.
     */
    public static final int APP_STATUS_PAUSE = APP_STATUS_INITIAL + 1;
    public static final int APP_STATUS_DOWNLOADING = APP_STATUS_PAUSE + 1;
    public static final int APP_STATUS_UNINSTALLED = APP_STATUS_DOWNLOADING + 1;
    public static final int APP_STATUS_INSTALLED = APP_STATUS_UNINSTALLED + 1;
    public static final int APP_STATUS_WAITING = APP_STATUS_INSTALLED + 1;
    public static final int APP_STATUS_UPDATE = APP_STATUS_WAITING + 1;
    public static final int APP_STATUS_UNCOMPRESSING = APP_STATUS_UPDATE + 1;
    public static final int APP_STATUS_FAILED = APP_STATUS_UNCOMPRESSING + 1;

    public String getActiontype() {
        return actiontype;
    }

    public String getActionvalue() {
        return actionvalue;
    }

    public String getAdlogo() {
        return adlogo;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public String getAppshipin() {
        return appshipin;
    }

    public String getAppshipinfenmian() {
        return appshipinfenmian;
    }

    public String getContent() {
        return content;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public String getDownloadcount() {
        return downloadcount;
    }

    public String getDownurl() {
        // Each read copies newdownurl into downurl and returns it. The result is therefore always
        // newdownurl, whatever setDownurl stored before.
        return downurl= newdownurl;
    }

    public String getEmuname() {
        return emuname;
    }

    public String getEmusupport() {
        return emusupport;
    }

    public String getExts() {
        return exts;
    }

    public String getFilesize() {
        return filesize;
    }

    /**
     * The primary key is id, which starts as "" so that a new item is never null.
     */
    @PrimaryKey
    @NonNull
    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getIsext() {
        return isext;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getKoflist() {
        return koflist;
    }

    @NonNull
    public String getLogo() {
        return logo;
    }

    public String getMoniqibanbenhao() {
        return moniqibanbenhao;
    }

    public String getMoniqibaoming() {
        return moniqibaoming;
    }

    public String getMoniqileixing() {
        return moniqileixing;
    }

    public String getMoniqiurl() {
        return moniqiurl;
    }

    public String getName() {
        // When name is null or empty, title is copied into name and kept. A later change to title
        // does not change name once name holds a value.
        if (TextUtils.isEmpty(name)) {
            name = title;
        }
        return name;
    }

    public String getNewbaoname() {
        return newbaoname;
    }

    public String getNewdownurl() {
        return newdownurl;
    }

    public String getPingfen() {
        return pingfen;
    }

    public String getPresskey() {
        return presskey;
    }

    public float getProgress() {
        return progress;
    }

    public String getRomPath() {
        return romPath;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public String getSize() {
        // This works like getName. An empty size takes filesize and keeps it from then on.
        if (TextUtils.isEmpty(size)) {
            size = filesize;
        }
        return size;
    }

    public String getSourceurl() {
        // This applies only to emulator items that have a download URL. It takes the file name
        // between the last '/' and the last '.', e.g. "roms/snes/game.zip" gives "game". With no
        // '/' the name starts at index 0. With no '.' after its last '/', e.g. "get?id=9", the name
        // runs to the end.
        if (isEmu() && !TextUtils.isEmpty(newdownurl)) {
            int start = newdownurl.lastIndexOf('/') + 1;
            int end = newdownurl.lastIndexOf('.');
            // The result is written into sourceurl, so for an emulator item it replaces any value
            // that setSourceurl stored.
            sourceurl = newdownurl.substring(start, end < start ? newdownurl.length() : end);
        }
        return sourceurl;
    }

    public String getSpecialtips() {
        return specialtips;
    }

    public String getStatueTitle() {
        return statueTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getTagname() {
        // When tagname is null or empty it falls back to keywords and keeps that value.
        if (TextUtils.isEmpty(tagname)) {
            tagname = keywords;
        }
        return tagname;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCustom() {
        return isCustom;
    }

    // 模拟器包名和类型都不为空时视为模拟器
    public boolean isEmu() {
        return !TextUtils.isEmpty(moniqibaoming) && !TextUtils.isEmpty(moniqileixing);
    }

    public boolean isIsSelected() {
        return isSelected;
    }

    public boolean isEmuUpdate() {
        return isEmuUpdate;
    }

    public boolean isIsh5() {
        return ish5;
    }

    public boolean isIsnetwork() {
        return isnetwork;
    }

    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }

    public void setActionvalue(String actionvalue) {
        this.actionvalue = actionvalue;
    }

    public void setAdlogo(String adlogo) {
        this.adlogo = adlogo;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    @Ignore
    public void setAppshipin(String appshipin) {
        this.appshipin = appshipin;
    }

    public void setAppshipinfenmian(String appshipinfenmian) {
        this.appshipinfenmian = appshipinfenmian;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustom(boolean isCustom) {
        this.isCustom = isCustom;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloadcount(String downloadcount) {
        this.downloadcount = downloadcount;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setEmuUpdate(boolean emuUpdate) {
        isEmuUpdate = emuUpdate;
    }

    public void setEmuname(String emuname) {
        this.emuname = emuname;
    }

    public void setEmusupport(String emusupport) {
        this.emusupport = emusupport;
    }

    public void setExts(String exts) {
        this.exts = exts;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIsSelected(boolean isSelected) {
        if (this.isSelected != isSelected) {
            this.isSelected = isSelected;
            // Observers are notified with field id 6, and only when the value really changes.
            // Setting the same value again triggers no rebind.
            notifyPropertyChanged(6);
        }
    }

    public void setIsext(String isext) {
        this.isext = isext;
    }

    @Ignore
    public void setIsh5(boolean ish5) {
        this.ish5 = ish5;
    }

    public void setIsnetwork(boolean isnetwork) {
        this.isnetwork = isnetwork;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setKoflist(String koflist) {
        this.koflist = koflist;
    }

    public void setLogo(@NonNull String logo) {
        this.logo = logo;
    }

    public void setMoniqibanbenhao(String moniqibanbenhao) {
        this.moniqibanbenhao = moniqibanbenhao;
    }

    public void setMoniqibaoming(String moniqibaoming) {
        this.moniqibaoming = moniqibaoming;
    }

    public void setMoniqileixing(String moniqileixing) {
        this.moniqileixing = moniqileixing;
    }

    public void setMoniqiurl(String moniqiurl) {
        this.moniqiurl = moniqiurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewbaoname(String newbaoname) {
        this.newbaoname = newbaoname;
    }

    public void setNewdownurl(String newdownurl) {
        this.newdownurl = newdownurl;
    }

    public void setPingfen(String pingfen) {
        this.pingfen = pingfen;
    }

    public void setPresskey(String presskey) {
        this.presskey = presskey;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setRomPath(String romPath) {
        this.romPath = romPath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }

    public void setSpecialtips(String specialtips) {
        this.specialtips = specialtips;
    }

    public void setStatueTitle(String statueTitle) {
        this.statueTitle = statueTitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public String toString() {
        // Some fields are left out, among them the size counters, statueTitle, savePath, romPath,
        // downloadId and pingfen. isEmu here is computed from the current fields, not read from
        // the isEmu field.
        return "App{" +
                "id='" + id + '\'' +
                ", moniqibaoming='" + moniqibaoming + '\'' +
                ", moniqibanbenhao='" + moniqibanbenhao + '\'' +
                ", moniqileixing='" + moniqileixing + '\'' +
                ", appStatus=" + appStatus +
                ", ish5=" + ish5 +
                ", appshipinfenmian='" + appshipinfenmian + '\'' +
                ", progress='" + progress + '\'' +
                ", downloadcount='" + downloadcount + '\'' +
                ", specialtips='" + specialtips + '\'' +
                ", adlogo='" + adlogo + '\'' +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", isEmu=" + isEmu() +
                ", appshipin='" + appshipin + '\'' +
                ", size='" + size + '\'' +
                ", tagname='" + tagname + '\'' +
                ", keywords='" + keywords + '\'' +
                ", logo='" + logo + '\'' +
                ", thumb='" + thumb + '\'' +
                ", downurl='" + downurl + '\'' +
                ", newdownurl='" + newdownurl + '\'' +
                ", sourceurl='" + sourceurl + '\'' +
                ", presskey='" + presskey + '\'' +
                ", emuname='" + emuname + '\'' +
                ", emusupport='" + emusupport + '\'' +
                ", isext='" + isext + '\'' +
                ", exts='" + exts + '\'' +
                ", moniqiurl='" + moniqiurl + '\'' +
                ", newbaoname='" + newbaoname + '\'' +
                ", isnetwork=" + isnetwork +
                '}';
    }

    @Ignore
    public boolean isEmu = isEmu();
    public String thumb;    // 缩略图
    private boolean isCustom;    // 是否自定义
    private String id = "";    // 项目id
    private String moniqibaoming;    // 模拟器包名
    private String moniqibanbenhao;    // 模拟器版本号
    private String moniqileixing;    // 模拟器类型
    /**
     * New items start with status 1, APP_STATUS_INITIAL.
     */
    private int appStatus = APP_STATUS_INITIAL;
    private String moniqiurl;

    @Ignore
    private String appshipin;    // 启动视频链接
    @Ignore
    private boolean ish5;
    private String appshipinfenmian;    // 启动视频封面图
    @Ignore
    private float progress;    // 当前下载进度
    private String downloadcount;    // 下载次数
    @Ignore
    private String specialtips;    // 特殊提示
    private String adlogo;        // banner 用的封面图
    private String name;        // 项目名称
    private String title;        // 项目标题
    private String size;        // 项目大小
    private String tagname;        // 展示用的标签名
    private String statueTitle;        // 状态框描述
    private String keywords;        // 搜索用的标签名
    private String logo;        // 列表用的封面图
    private String newdownurl;        // 下载地址
    private String downurl;        // 下载地址
    @Ignore
    private String sourceurl;        // 解压出来的 ROM 名称（不包括后缀）
    @Ignore
    private String presskey;        // Emu 启动页类型
    @Ignore
    private String emuname;        // Emu 包名
    @Ignore
    private String emusupport;        // Emu 锁定版本
    @Ignore
    private String isext;        // Emu 是否单独下载
    @Ignore
    private String exts;       // Emu 需下载的 ROMS 类型
    @Ignore
    private String newbaoname = "";
    @Ignore
    private boolean isnetwork;
    @Ignore
    private boolean isSelected;        // 详情页列表是否选中
    @Ignore
    private String actionvalue;
    @Ignore
    private String actiontype;
    @Ignore
    private String saveTime;
    @Ignore
    private String imgurl;
    @Ignore
    private String summary;
    @Ignore
    private String koflist;
    @Ignore
    private String content;
    @Ignore
    private String filesize;
    private String pingfen;
    private String savePath;
    private String romPath;
    /**
     * This starts at -1 until setDownloadId stores an id, and the -1 is also saved as a column.
     */
    private int downloadId = -1;
    private boolean isEmuUpdate;
}
