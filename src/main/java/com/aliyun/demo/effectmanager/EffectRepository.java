/*
 * Loads effect resources from two sources: the download database, queried through
 * DownloaderManager's controller with an effectType filter, and the online API in EffectApi.
 * loadResources and loadMvs ask the API. On success they drop each online item whose id is already
 * stored locally and report (downloaded, online, null) through ListCallback. On failure they
 * report only the local rows together with the error. The query methods build one form object per
 * cursor row, column by column. setPackageName should be called before any load, otherwise a null
 * package name is sent with the request.
 */
package com.aliyun.demo.effectmanager;

import android.content.Context;
import android.database.Cursor;

import com.aliyun.demo.callback.Callback;
import com.aliyun.demo.callback.EffectApi;
import com.aliyun.downloader.FileDownloaderModel;
import com.aliyun.struct.form.IMVForm;
import com.aliyun.struct.form.ResourceForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EffectRepository {

    /**
     * Public so callers can reach or replace the API client.
     */
    public EffectApi api = new EffectApi();
    /**
     * Null until setPackageName runs; sent with every list request.
     */
    private String packageName;

    /**
     * Always returns 0; the real result arrives later through the callback.
     */
    public int loadResources(String signature, final ListCallback<ResourceForm> callback) {
        api.requestPasterList(signature, packageName, new Callback<List<ResourceForm>>() {
            @Override
            public void onFailure(Throwable throwable) {
                // The local query runs even when callback is null, because it comes before the
                // null check.
                List<ResourceForm> downloadedResources = queryResources();
                if (callback != null) {
                    callback.onResult(downloadedResources, null, throwable);
                }
            }

            @Override
            public void onSuccess(List<ResourceForm> onlineResources) {
                if (callback != null) {
                    List<ResourceForm> downloadedResources = queryResources();
                    List<Integer> downloadedIdentifies = null;
                    // A null or empty local list leaves downloadedIdentifies null, which skips
                    // filtering entirely.
                    if (downloadedResources != null && downloadedResources.size() > 0) {
                        downloadedIdentifies = new ArrayList<>(downloadedResources.size());
                        for (ResourceForm item : downloadedResources) {
                            downloadedIdentifies.add(item.getId());
                        }
                    }
                    //因为网络获取下来的有可能同本地已下载的贴纸有重复。所以要给过滤了。
                    if (downloadedIdentifies != null && downloadedIdentifies.size() > 0) {
                        // The API's own list is changed in place. Stepping index back after a
                        // removal keeps the next element from being skipped. For example, ids
                        // [5,7,9] with 7 stored locally: at index 1, 7 is removed, giving [5,9];
                        // index drops to 0 and the ++ brings it back to 1, which checks 9.
                        for (int index = 0; index < onlineResources.size(); ++index) {
                            // contains compares boxed Integer values, so ids match by value; each
                            // check is a linear scan of the local ids.
                            if (downloadedIdentifies.contains(onlineResources.get(index).getId())) {
                                // index is an int, so this calls remove(int) by position, not
                                // remove(Object).
                                onlineResources.remove(index);
                                index--;
                            }
                        }
                    }
                    // The online list now holds only items that have not been downloaded.
                    callback.onResult(downloadedResources, onlineResources, null);
                }
            }
        });

        return 0;
    }

    /**
     * Synchronous database read for rows whose effectType is 2, the same value MorePasterActivity
     * stores on its download tasks. The "preview" column is mapped to previewUrl.
     */
    public List<ResourceForm> queryResources() {
        List<ResourceForm> resourceForms = new ArrayList<>();
        List<String> columns = new ArrayList<>();
        columns.add("icon");
        columns.add("description");
        columns.add("id");
        columns.add("isnew");
        columns.add("level");
        columns.add("name");
        columns.add("preview");
        columns.add("sort");
        HashMap<String, String> contions = new HashMap<>();
        contions.put("effectType", String.valueOf(2));
        // The filter value is passed as a string. The cursor starts before the first row, so the
        // while loop visits every row.
        Cursor c = com.aliyun.downloader.DownloaderManager.getInstance().getDbController().getResourceColumns(contions, columns);
        while (c.moveToNext()) {
            ResourceForm form = new ResourceForm();
            form.setIcon(c.getString(c.getColumnIndex("icon")));
            form.setDescription(c.getString(c.getColumnIndex("description")));
            form.setId(c.getInt(c.getColumnIndex("id")));
            form.setIsNew(c.getInt(c.getColumnIndex("isnew")));
            form.setLevel(c.getInt(c.getColumnIndex("level")));
            form.setName(c.getString(c.getColumnIndex("name")));
            form.setPreviewUrl(c.getString(c.getColumnIndex("preview")));
            form.setSort(c.getInt(c.getColumnIndex("sort")));
            resourceForms.add(form);
        }
        c.close();
        return resourceForms;
    }

    /**
     * Same row mapping as queryResources, but for any effect type and with four more columns,
     * producing FileDownloaderModel objects; EffectFragment calls this from a background thread.
     */
    public List<FileDownloaderModel> queryResourcesByType(int type) {
        List<FileDownloaderModel> resources = new ArrayList<>();
        List<String> columns = new ArrayList<>();
        columns.add("icon");
        columns.add("description");
        columns.add("id");
        columns.add("isnew");
        columns.add("level");
        columns.add("name");
        columns.add("preview");
        columns.add("sort");
        columns.add("previewmp4");
        columns.add("previewpic");
        columns.add("key");
        columns.add("duration");
        HashMap<String, String> conditions = new HashMap<>();
        conditions.put("effectType", String.valueOf(type));
        Cursor c = com.aliyun.downloader.DownloaderManager.getInstance().getDbController().getResourceColumns(conditions, columns);
        while (c.moveToNext()) {
            FileDownloaderModel form = new FileDownloaderModel();
            form.setIcon(c.getString(c.getColumnIndex("icon")));
            form.setDescription(c.getString(c.getColumnIndex("description")));
            form.setId(c.getInt(c.getColumnIndex("id")));
            form.setIsNew(c.getInt(c.getColumnIndex("isnew")));
            form.setLevel(c.getInt(c.getColumnIndex("level")));
            form.setName(c.getString(c.getColumnIndex("name")));
            form.setPreview(c.getString(c.getColumnIndex("preview")));
            form.setSort(c.getInt(c.getColumnIndex("sort")));
            form.setPreviewMp4(c.getString(c.getColumnIndex("previewmp4")));
            form.setPreviewPic(c.getString(c.getColumnIndex("previewpic")));
            form.setKey(c.getString(c.getColumnIndex("key")));
            // duration is read as a long, while the other numeric columns are read as ints.
            form.setDuration(c.getLong(c.getColumnIndex("duration")));
            resources.add(form);
        }
        c.close();
        return resources;
    }

    /**
     * Reads the package name from the application info of the given context.
     */
    public void setPackageName(Context context) {
        packageName = context.getApplicationInfo().packageName;
    }

    /**
     * Same flow as loadResources, but uses requestMvList and takes its local rows from queryMvs;
     * it also always returns 0.
     */
    public int loadMvs(String signature, final ListCallback<IMVForm> callback) {
        api.requestMvList(signature, packageName, new Callback<List<IMVForm>>() {
            @Override
            public void onFailure(Throwable throwable) {
                //如果网络有问题则去查看本地是否有数据，启用显示本地数据的功能
                List<IMVForm> downloadedResources = queryMvs();
                if (callback != null) {
                    callback.onResult(downloadedResources, null, throwable);
                }
            }

            @Override
            public void onSuccess(List<IMVForm> onlineMVForms) {
                if (callback != null) {
                    List<IMVForm> downloadedMvs = queryMvs();
                    List<Integer> downloadedIdentifies = null;
                    if (downloadedMvs != null && downloadedMvs.size() > 0) {
                        downloadedIdentifies = new ArrayList<>(downloadedMvs.size());
                        for (IMVForm item : downloadedMvs) {
                            downloadedIdentifies.add(item.getId());
                        }
                    }
                    //因为网络获取下来的有可能同本地已下载的列表有重复。所以要给过滤了。
                    if (downloadedIdentifies != null && downloadedIdentifies.size() > 0) {
                        // Same in-place filter as loadResources: after a removal, index steps back
                        // so the element that shifted into that slot is still checked.
                        for (int index = 0; index < onlineMVForms.size(); ++index) {
                            if (downloadedIdentifies.contains(onlineMVForms.get(index).getId())) {
                                onlineMVForms.remove(index);
                                index--;
                            }
                        }
                    }
                    callback.onResult(downloadedMvs, onlineMVForms, null);
                }
            }
        });

        return 0;
    }

    /**
     * Reads rows whose effectType is 3 into IMVForm objects.
     */
    public List<IMVForm> queryMvs() {
        List<IMVForm> resources = new ArrayList<>();
        List<String> columns = new ArrayList<>();
        columns.add("tag");
        columns.add("cat");
        columns.add("id");
        columns.add("subtype");
        columns.add("level");
        columns.add("name");
        columns.add("previewpic");
        columns.add("previewmp4");
        columns.add("sort");
        columns.add("duration");
        columns.add("key");
        columns.add("icon");
        HashMap<String, String> conditions = new HashMap<>();
        conditions.put("effectType", String.valueOf(3));
        Cursor c = com.aliyun.downloader.DownloaderManager.getInstance().getDbController().getResourceColumns(conditions, columns);
        List<Integer> downloadedIdentifies = new ArrayList<>();
        while (c.moveToNext()) {
            IMVForm form = new IMVForm();
            form.setTag(c.getString(c.getColumnIndex("tag")));
            form.setCat(c.getInt(c.getColumnIndex("cat")));
            form.setId(c.getInt(c.getColumnIndex("id")));
            form.setDuration(c.getLong(c.getColumnIndex("duration")));
            form.setLevel(c.getInt(c.getColumnIndex("level")));
            form.setName(c.getString(c.getColumnIndex("name")));
            form.setPreviewPic(c.getString(c.getColumnIndex("previewpic")));
            form.setPreviewMp4(c.getString(c.getColumnIndex("previewmp4")));
            form.setSort(c.getInt(c.getColumnIndex("sort")));
            // The "subtype" column is stored through setType.
            form.setType(c.getInt(c.getColumnIndex("subtype")));
            form.setKey(c.getString(c.getColumnIndex("key")));
            form.setIcon(c.getString(c.getColumnIndex("icon")));
            resources.add(form);
            downloadedIdentifies.add(form.getId());
        }
        c.close();
        return resources;
    }

    /**
     * On failure onlineItems is null and throwable is set; on success throwable is null and
     * onlineItems holds only entries not yet downloaded.
     */
    interface ListCallback<T> {
        /**
         * get effects callback
         * @param downloadedItems already download items
         * @param onlineItems online items not yet downloaded
         * @param throwable throwable
         */
        void onResult(List<T> downloadedItems, List<T> onlineItems, Throwable throwable);
    }
}
