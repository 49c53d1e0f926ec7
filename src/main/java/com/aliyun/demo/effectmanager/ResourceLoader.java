/*
 * Loads paster resources for type value 6, like EffectRepository does for other types.
 * fetchPasters asks EffectApi.requestResourceList. On success it removes each online item whose id
 * is already in the download database and reports both lists through ResourceCallback. On failure
 * it reports only the local rows plus the error. setPackageName supplies the package name sent
 * with the request and leaves it null until called.
 */
package com.aliyun.demo.effectmanager;

import android.content.Context;
import android.database.Cursor;

import com.aliyun.demo.callback.Callback;
import com.aliyun.demo.callback.EffectApi;
import com.aliyun.struct.form.ResourceForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResourceLoader {

    public EffectApi api = new EffectApi();
    private String packageName;

    /**
     * Always returns 0; the lists arrive later through the callback, and the token is passed
     * straight to the API.
     */
    public int fetchPasters(String token, final ResourceCallback callback) {
        // The 6 passed to the API is the same value queryDownloadedResources filters on.
        api.requestResourceList(6, token, packageName, new Callback<List<ResourceForm>>() {
            @Override
            public void onFailure(Throwable throwable) {
                // Queried even if callback is null, since the null check comes afterwards.
                List<ResourceForm> downloadedResources = queryDownloadedResources();
                if (callback != null) {
                    callback.onResult(downloadedResources, null, throwable);
                }
            }

            @Override
            public void onSuccess(List<ResourceForm> onlineResources) {
                if (callback != null) {
                    List<ResourceForm> downloadedResources = queryDownloadedResources();
                    List<Integer> downloadedIdentifies = null;
                    if (downloadedResources != null && downloadedResources.size() > 0) {
                        downloadedIdentifies = new ArrayList<>(downloadedResources.size());
                        for (ResourceForm item : downloadedResources) {
                            downloadedIdentifies.add(item.getId());
                        }
                    }
                    //因为网络获取下来的有可能同本地已下载的贴纸有重复。所以要给过滤了。
                    if (downloadedIdentifies != null && downloadedIdentifies.size() > 0) {
                        // In-place removal with index stepping back: ids [2,4] with 2 stored
                        // locally removes index 0, index becomes -1, and the ++ brings it back to
                        // 0, which checks 4.
                        for (int index = 0; index < onlineResources.size(); ++index) {
                            if (downloadedIdentifies.contains(onlineResources.get(index).getId())) {
                                onlineResources.remove(index);
                                index--;
                            }
                        }
                    }
                    callback.onResult(downloadedResources, onlineResources, null);
                }
            }
        });

        return 0;
    }

    /**
     * Synchronous database read; each row becomes a ResourceForm, with "preview" mapped to
     * previewUrl.
     */
    public List<ResourceForm> queryDownloadedResources() {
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
        contions.put("effectType", String.valueOf(6));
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

    public void setPackageName(Context context) {
        packageName = context.getApplicationInfo().packageName;
    }

    /**
     * On failure onlineItems is null; on success throwable is null and onlineItems excludes
     * downloaded ids.
     */
    interface ResourceCallback {
        /**
         * get effects callback
         * @param downloadedItems already download items
         * @param onlineItems online items not yet downloaded
         * @param throwable throwable
         */
        void onResult(List<ResourceForm> downloadedItems, List<ResourceForm> onlineItems,
                      Throwable throwable);
    }

}
