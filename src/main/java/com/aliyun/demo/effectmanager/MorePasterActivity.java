/*
 * Lists paster resources and downloads them. onStart first shows the downloaded resources from the
 * database, then replaces the list with the loadResources result: online items first, then
 * downloaded ones, with the selected flag marking downloaded entries. Tapping download on an item
 * queues one downloader task per paster into a DownloadBatch. The resource is tracked in
 * resourceForms while in flight, and each task in downloadModels, so onPause and onResume can
 * pause and restart tasks and onError can delete them. Selecting an item returns its id as
 * "selected_id" with RESULT_OK. resourceForms stays null until the loadResources callback runs,
 * and onItemDownload dereferences it, so a download assumes that callback has already arrived.
 */
package com.aliyun.demo.effectmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.aliyun.common.global.AppInfo;
import com.aliyun.common.utils.CommonUtil;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.demo.editor.R;
import com.aliyun.demo.ui.BaseActionBarActivity;
import com.aliyun.downloader.FileDownloaderModel;
import com.aliyun.struct.form.PasterForm;
import com.aliyun.struct.form.ResourceForm;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.ArrayList;
import java.util.List;

public class MorePasterActivity extends BaseActionBarActivity implements View.OnClickListener, PasterAdapter.PasterListener {

    private static final String TAG = MorePasterActivity.class.getName();
    private RecyclerView recyclerView = null;
    private PasterAdapter adapter = null;
    private EffectRepository repository = new EffectRepository();
    /**
     * Resources with a download in flight; contains and remove here rely on ResourceForm equality.
     */
    private List<ResourceForm> resourceForms = null;
    /**
     * Every task queued by this screen, for all resources; iterated and changed only inside
     * synchronized blocks on the list itself.
     */
    private List<FileDownloaderModel> downloadModels = new ArrayList<>();

    @Override
    public void onItemDownload(final int position, final SelectableItem<ResourceForm> item) {
        if (!CommonUtil.hasNetwork(this)) {
            ToastUtil.showToast(MorePasterActivity.this, R.string.has_no_network);
            return;
        }
        // 检测本地磁盘剩余空间
        long size = CommonUtil.SDFreeSize();
        // 10 * 1000 * 1000 = 10,000,000; if SDFreeSize reports less than that, the download is
        // refused.
        if (size < 10 * 1000 * 1000) {
            Toast.makeText(this, R.string.no_free_memory, Toast.LENGTH_SHORT).show();
            return;
        }
        // 若任务已在下载队列，则直接返回
        if (resourceForms.contains(item.getItem())) {
            return;
        }
        // Marked in flight before the paster list is checked, so the null case just below has to
        // undo it.
        resourceForms.add(item.getItem());

        final ResourceForm resource = item.getItem();
        List<PasterForm> pasterForms = resource.getPasterList();
        if (pasterForms == null) {
            resourceForms.remove(resource);
            return;
        }
        DownloadBatch downloadBatch = new DownloadBatch();
        List<FileDownloaderModel> downloadTmp = new ArrayList<>();
        for (int i = 0; i < pasterForms.size(); i++) {
            PasterForm paster = pasterForms.get(i);
            FileDownloaderModel pasterFileDownloaderModel = new FileDownloaderModel();
            //先将素材级别信息进行赋值
            pasterFileDownloaderModel.setEffectType(2);
            pasterFileDownloaderModel.setName(resource.getName());
            pasterFileDownloaderModel.setDescription(resource.getDescription());
            pasterFileDownloaderModel.setIcon(resource.getIcon());
            pasterFileDownloaderModel.setIsNew(resource.getIsNew());
            // Every paster task carries the resource's id, which onError uses to find all the
            // tasks of this resource.
            pasterFileDownloaderModel.setId(resource.getId());
            pasterFileDownloaderModel.setLevel(resource.getLevel());
            pasterFileDownloaderModel.setPreview(resource.getPreviewUrl());
            pasterFileDownloaderModel.setSort(resource.getSort());
            //同时要把贴纸的属性信息赋值给保存下载任务信息的对象
            pasterFileDownloaderModel.setSubName(paster.getName());
            pasterFileDownloaderModel.setSubIcon(paster.getIcon());
            pasterFileDownloaderModel.setSubId(paster.getId());
            pasterFileDownloaderModel.setPriority(paster.getPriority());
            pasterFileDownloaderModel.setUrl(paster.getDownloadUrl());
            pasterFileDownloaderModel.setMd5(paster.getMD5());
            pasterFileDownloaderModel.setSubPreview(paster.getPreviewUrl());
            pasterFileDownloaderModel.setSubSort(paster.getSort());
            pasterFileDownloaderModel.setSubType(paster.getType()); // 素材类型
            pasterFileDownloaderModel.setFlag(1);
            // The returned model carries the task id that the batch, pause, resume and delete
            // calls all use.
            FileDownloaderModel tmp = com.aliyun.downloader.DownloaderManager.getInstance().addTask(pasterFileDownloaderModel, pasterFileDownloaderModel.getKey());
            downloadBatch.addTask(tmp.getTaskId(), new com.aliyun.downloader.FileDownloaderCallback() {
                @Override
                public void onStart(int taskId, long soFarBytes, long totalBytes, int progress) {
                    super.onStart(taskId, soFarBytes, totalBytes, progress);
                    // Each paster task has its own callback, so the adapter may hear a start once
                    // per paster.
                    adapter.notifyDownloadStart(item);
                }

                @Override
                public void onProgress(int taskId, long soFarBytes, long totalBytes, long speed, int progress) {
                    super.onProgress(taskId, soFarBytes, totalBytes, speed, progress);
                    Log.d(TAG, "素材[" + item.getItem().getName() + "]" + "当前下载了 progress");
                    // position was captured at tap time. findViewHolderForAdapterPosition returns
                    // null when that row is not laid out, and the null is passed on as is.
                    adapter.updateProgress(
                            (PasterAdapter.PasterViewHolder) recyclerView.findViewHolderForAdapterPosition(position),
                            progress, position);
                }

                @Override
                public void onFinish(int taskId, String filePath) {
                    super.onFinish(taskId, filePath);
                    // DownloadBatch calls this once, when the resource's last paster is in. The
                    // resource then leaves the in-flight list.
                    resourceForms.remove(item.getItem());
                    Log.d(TAG, "下载完成");
                    adapter.notifyDownloadCompleted(item, position);
                }

                @Override
                public void onError(BaseDownloadTask task, Throwable throwable) {
                    super.onError(task, throwable);
                    ToastUtil.showToast(MorePasterActivity.this, R.string.material_downloading_failure);
                    // No longer in flight, so a later tap downloads it again.
                    resourceForms.remove(item.getItem());
                        /*
                         * 一旦下载失败,这里就要把素材及其内的所有贴纸删掉下载失败的信息
                         */
                    synchronized (downloadModels) {
                        // Matches are collected first and removed after the loop, because removing
                        // inside a for-each over the same list throws
                        // ConcurrentModificationException.
                        List<FileDownloaderModel> models = new ArrayList<>();
                        for (FileDownloaderModel model : downloadModels) {
                            if (model.getId() == item.getItem().getId()) {
                                com.aliyun.downloader.DownloaderManager.getInstance().deleteTaskByTaskId(model.getTaskId());
                                models.add(model);
                            }
                        }
                        downloadModels.removeAll(models);
                        models.clear();
                    }
                    // Also clears the database rows stored for the resource id, so it does not
                    // appear as downloaded.
                    com.aliyun.downloader.DownloaderManager.getInstance().getDbController().deleteResource(item.getItem().getId());
                }
            });
            downloadModels.add(tmp);
            downloadTmp.add(tmp);
        }
        // Started only after every task and callback is registered, so no early event is missed.
        downloadBatch.startAll();
    }


    @Override
    public void onItemSelected(final int position, final SelectableItem<ResourceForm> item) {
        Intent data = new Intent();
        // The caller receives the resource id, not the list position.
        data.putExtra("selected_id", item.getItem().getId());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Left button goes back; right button opens EffectManagerActivity on tab 0.
        if (v.getId() == getLeftButtonId()) {
            onBackPressed();
        } else if (v.getId() == getRightButtonId()) {
            Intent effectManager = new Intent(MorePasterActivity.this, EffectManagerActivity.class);
            effectManager.putExtra("key_tab", 0);
            startActivity(effectManager);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aliyun_svideo_activity_more_paster);

        setLeftText(getString(R.string.cancel_more_mv_edit));
        setLeftButtonVisibility(View.VISIBLE);

        setCenterText(getString(R.string.more_motion_sticker_nav_edit));
        setCenterVisibility(View.VISIBLE);

        setRightIcon(R.mipmap.aliyun_svideo_icon_edit);
        setRightVisibility(View.VISIBLE);

        setLeftClickListener(this);
        setRightClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_more_paster);
        adapter = new PasterAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Runs in onCreate, before onStart calls loadResources, so the request carries the package
        // name.
        repository.setPackageName(this);
        adapter.setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called on the shared manager, so it pauses all tasks the manager knows of, not only
        // those in downloadModels.
        com.aliyun.downloader.DownloaderManager.getInstance().pauseAllTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing is paused when no resource is in flight, including before the first load result
        // sets the list.
        if (resourceForms == null || resourceForms.size() <= 0) {
            return;
        }
        synchronized (downloadModels) {
            for (FileDownloaderModel model : downloadModels) {
                com.aliyun.downloader.DownloaderManager.getInstance().pauseTask(model.getTaskId());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate finds resourceForms null and returns, so nothing
        // restarts before any download exists.
        if (resourceForms == null || resourceForms.size() <= 0) {
            return;
        }
        synchronized (downloadModels) {
            for (FileDownloaderModel model : downloadModels) {
                com.aliyun.downloader.DownloaderManager.getInstance().startTask(model.getTaskId());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 先载入已下载的素材
        new AsyncTask<Void, Void, List<ResourceForm>>() {
            @Override
            protected List<ResourceForm> doInBackground(Void... params) {
                return repository.queryResources();
            }

            @Override
            protected void onPostExecute(List<ResourceForm> resourceForms) {
                // The online answer, when it came first, already holds the downloaded ones too.
                if (resourceForms != null && MorePasterActivity.this.resourceForms == null) {
                    List<SelectableItem<ResourceForm>> models = new ArrayList<>();
                    for (ResourceForm item : resourceForms) {
                        // true marks each database row as already downloaded.
                        models.add(new SelectableItem<>(item, true));
                    }
                    adapter.setData(models);
                }
            }
        }.execute();

        repository.loadResources(AppInfo.getInstance().obtainAppSignature(getApplicationContext()),
                new EffectRepository.ListCallback<ResourceForm>() {
                    @Override
                    public void onResult(List<ResourceForm> downloadedItems,
                                         List<ResourceForm> onlineItems,
                                         Throwable throwable) {
                        // For example, online [A,B] and downloaded [C] give [A,B,C] with flags
                        // false, false, true.
                        List<SelectableItem<ResourceForm>> itemModels = new ArrayList<>();
                        List<SelectableItem<ResourceForm>> downloadedModels = new ArrayList<>();
                        if (downloadedItems != null) {
                            for (ResourceForm item : downloadedItems) {
                                downloadedModels.add(new SelectableItem<>(item, true));
                            }
                        }
                        if (onlineItems != null) {
                            for (ResourceForm item : onlineItems) {
                                itemModels.add(new SelectableItem<>(item, false));
                            }
                        }
                        itemModels.addAll(downloadedModels);
                        // Replaces whatever the local-only load showed earlier.
                        adapter.setData(itemModels);
                        // Starts empty; the size is only a capacity hint. A restart keeps the list,
                        // so downloads still running stay guarded.
                        if (resourceForms == null) {
                            resourceForms = new ArrayList<>(itemModels.size());
                        }
                    }
                });
    }

}
