/* Stand-in for Aliyun's download manager (com.aliyun.downloader), not served: one downloadable file (a paster)
 * of an effect resource, and the row that the download database keeps of it. */
package com.aliyun.downloader;

import android.content.ContentValues;
import android.database.Cursor;

public class FileDownloaderModel {
    int taskId;
    int effectType;
    int id;
    String name;
    String description;
    String icon;
    int isNew;
    int level;
    String preview;
    int sort;
    String previewMp4;
    String previewPic;
    String key;
    long duration;
    int subId;
    String subName;
    String subIcon;
    String subPreview;
    int subSort;
    int subType;
    int priority;
    int flag;
    String url;
    String md5;
    String path;
    int fontId;

    /** The database row of this file. */
    ContentValues values() {
        ContentValues values = new ContentValues();
        values.put("taskid", taskId);
        values.put("effectType", effectType);
        values.put("id", id);
        values.put("name", name);
        values.put("description", description);
        values.put("icon", icon);
        values.put("isnew", isNew);
        values.put("level", level);
        values.put("preview", preview);
        values.put("sort", sort);
        values.put("previewmp4", previewMp4);
        values.put("previewpic", previewPic);
        values.put("key", key);
        values.put("duration", duration);
        values.put("subid", subId);
        values.put("subname", subName);
        values.put("subicon", subIcon);
        values.put("subpreview", subPreview);
        values.put("subsort", subSort);
        values.put("subtype", subType);
        values.put("priority", priority);
        values.put("flag", flag);
        values.put("url", url);
        values.put("md5", md5);
        values.put("path", path);
        values.put("fontid", fontId);
        return values;
    }

    static FileDownloaderModel from(Cursor c) {
        FileDownloaderModel m = new FileDownloaderModel();
        m.taskId = c.getInt(c.getColumnIndex("taskid"));
        m.effectType = c.getInt(c.getColumnIndex("effectType"));
        m.id = c.getInt(c.getColumnIndex("id"));
        m.name = c.getString(c.getColumnIndex("name"));
        m.description = c.getString(c.getColumnIndex("description"));
        m.icon = c.getString(c.getColumnIndex("icon"));
        m.isNew = c.getInt(c.getColumnIndex("isnew"));
        m.level = c.getInt(c.getColumnIndex("level"));
        m.preview = c.getString(c.getColumnIndex("preview"));
        m.sort = c.getInt(c.getColumnIndex("sort"));
        m.subId = c.getInt(c.getColumnIndex("subid"));
        m.subName = c.getString(c.getColumnIndex("subname"));
        m.subIcon = c.getString(c.getColumnIndex("subicon"));
        m.subPreview = c.getString(c.getColumnIndex("subpreview"));
        m.subSort = c.getInt(c.getColumnIndex("subsort"));
        m.subType = c.getInt(c.getColumnIndex("subtype"));
        m.url = c.getString(c.getColumnIndex("url"));
        m.md5 = c.getString(c.getColumnIndex("md5"));
        m.path = c.getString(c.getColumnIndex("path"));
        m.fontId = c.getInt(c.getColumnIndex("fontid"));
        return m;
    }

    /** the task id */
    public int getTaskId() {
        return taskId;
    }

    /** the task key */
    public String getKey() {
        return key;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setSubSort(int subSort) {
        this.subSort = subSort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setPreviewMp4(String previewMp4) {
        this.previewMp4 = previewMp4;
    }

    public void setPreviewPic(String previewPic) {
        this.previewPic = previewPic;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubIcon(String subIcon) {
        this.subIcon = subIcon;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSubPreview(String subPreview) {
        this.subPreview = subPreview;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getLevel() {
        return level;
    }

    public String getPreviewUrl() {
        return preview;
    }

    public int getSort() {
        return sort;
    }

    public int getSubId() {
        return subId;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubIcon() {
        return subIcon;
    }

    public String getSubPreviewUrl() {
        return subPreview;
    }

    public int getSubSort() {
        return subSort;
    }

    public int getSubType() {
        return subType;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getPath() {
        return path;
    }

    public int getFontId() {
        return fontId;
    }
}
