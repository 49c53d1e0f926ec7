/*
 * Shows locally downloaded paster packs as a horizontal category row above a paged grid of
 * pasters. onStart starts loadPasters, and its completion calls refreshResources with pageIndex.
 * refreshResources reads the downloader database, groups rows by category id into ResourceForm
 * objects, appends a trailing "more" entry and selects the requested category. The pasters list is
 * one shared instance: it is handed to the grid's PageAdapter in onViewCreated and refilled in
 * place before each updateData call. A paster tap goes through PasterPagerAdapter to
 * actionListener.onEffectChange, while the cancel button reports to the separate listener field.
 */
package com.aliyun.demo.effects.overlay;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.demo.editor.R;
import com.aliyun.demo.effectmanager.EffectRepository;
import com.aliyun.demo.effectmanager.MorePasterActivity;
import com.aliyun.demo.effects.adapter.CategoryAdapter;
import com.aliyun.demo.effects.control.BaseEffectFragment;
import com.aliyun.demo.effects.control.EffectActionListener;
import com.aliyun.demo.effects.control.EffectItemListener;
import com.aliyun.demo.effects.control.EffectSelection;
import com.aliyun.demo.effects.control.SpaceItemDecoration;
import com.aliyun.demo.effects.control.UIEditorPage;
import com.aliyun.downloader.FileDownloaderModel;
import com.aliyun.quview.pagerecyclerview.PageIndicatorView;
import com.aliyun.quview.pagerecyclerview.PageRecyclerView;
import com.aliyun.struct.form.PasterForm;
import com.aliyun.struct.form.ResourceForm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PasterOverlayFragment extends BaseEffectFragment implements View.OnClickListener, CategoryAdapter.CategoryListener, EffectItemListener {
    private ImageView cancelButton;
    private PageRecyclerView pasterPager;
    private RecyclerView categoryList;
    private RelativeLayout dismissView;

    private PageIndicatorView pageIndicator;
    /**
     * No method in this fragment reads the repository except onCreate, which passes it the
     * context.
     */
    private EffectRepository effectManager = new EffectRepository();
    private CategoryAdapter categoryAdapter;
    private ArrayList<ResourceForm> resources = new ArrayList<>();
    private List<PasterForm> pasters = new ArrayList<>();
    private PasterPagerAdapter pasterPagerAdapter;
    private PageRecyclerView.PageAdapter pasterRecyclerAdapter;
    private EffectActionListener listener;
    private int pageIndex = 0;
    /**
     * The task is kept in this field so that onStop can cancel it.
     */
    private AsyncTask<Void, Void, List<FileDownloaderModel>> loadTask;

    public static PasterOverlayFragment newInstance() {
        return new PasterOverlayFragment();
    }


    /**
     * Category-level fields of the row stay on the ResourceForm built in refreshResources, and
     * this copies only the sub-item fields plus the row's url, path, md5 and font id.
     */
    private PasterForm toPasterForm(FileDownloaderModel oss) {
        PasterForm pasterForm = new PasterForm();
        pasterForm.setPreviewUrl(oss.getSubPreviewUrl());
        pasterForm.setSort(oss.getSubSort());
        pasterForm.setId(oss.getSubId());
        pasterForm.setFontId(oss.getFontId());
        pasterForm.setMD5(oss.getMd5());
        pasterForm.setType(oss.getSubType());
        pasterForm.setIcon(oss.getSubIcon());
        pasterForm.setDownloadUrl(oss.getUrl());
        pasterForm.setName(oss.getSubName());
        pasterForm.setPath(oss.getPath());
        return pasterForm;
    }

    /**
     * Despite the name, refreshResources compares this value with ResourceForm ids, and 0 means
     * "pick the first category".
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setListener(EffectActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onItemClick(EffectSelection selection, int index) {
        // Only selection events switch the category, and index is a position in resources, not a
        // category id.
        if (selection.selected) {
            ResourceForm item = resources.get(index);
            pasterPagerAdapter.setResource(item);
            // The list is mutated in place because the PageAdapter holds this same instance, so
            // updateData alone redraws the grid.
            pasters.clear();
            pasters.addAll(item.getPasterList());
            pasterRecyclerAdapter.updateData();

            // The grid now shows a different pack, so the old position is dropped and no cell
            // shows as selected.
            pasterPagerAdapter.clearSelection();
        }

        return true;
    }

    @Override
    public void onMoreClick() {
        Intent intent = new Intent(getActivity(), MorePasterActivity.class);
        // The result of request code 1003 is delivered to the activity's onActivityResult.
        getActivity().startActivityForResult(intent, 1003);

    }

    /**
     * index is a category id, with 0 meaning none requested. Rows of resource type 2 are read
     * synchronously on the calling thread, which is the main thread when this runs from
     * onPostExecute.
     */
    public void refreshResources(int index) {
        resources.clear();
        pasterPagerAdapter.clearSelection();
        List<FileDownloaderModel> dbList = com.aliyun.downloader.DownloaderManager.getInstance().getDbController().getResourceByType(2);
        List<ResourceForm> list = new ArrayList<>();
        List<Integer> menuList = new ArrayList<>();
        List<FileDownloaderModel> linkedList = new ArrayList<>();
        if (dbList != null && dbList.size() > 0) {
            for (FileDownloaderModel model : dbList) {
                // A row whose local file no longer exists is left out of the list.
                if (new File(model.getPath()).exists()) {
                    linkedList.add(model);
                }
            }

            // group the downloaded pasters into one ResourceForm per category
            ResourceForm item = null;
            ArrayList<PasterForm> modelList = null;
            // A new category starts only on the first row with an unseen id. A later row whose id
            // was already seen is added to whichever category is open at that moment, so rows are
            // expected to arrive grouped by id. For example, ids [5,5,7] give category 5 with two
            // pasters and category 7 with one.
            for (FileDownloaderModel oss : linkedList) {
                if (!menuList.contains(oss.getId())) {
                    if (item != null) {
                        item.setPasterList(modelList);
                        list.add(item);
                    }
                    menuList.add(oss.getId());
                    item = new ResourceForm();
                    modelList = new ArrayList<>();

                    item.setPreviewUrl(oss.getPreviewUrl());
                    item.setIcon(oss.getIcon());
                    item.setLevel(oss.getLevel());
                    item.setName(oss.getName());
                    item.setId(oss.getId());
                    item.setDescription(oss.getDescription());
                    item.setSort(oss.getSort());
                    item.setIsNew(oss.getIsNew());
                }
                // modelList is never null here, because the first row always opens a category.
                modelList.add(toPasterForm(oss));
            }

            // The last open category is only closed after the loop ends.
            if (item != null) {
                item.setPasterList(modelList);
                list.add(item);
            }
        }

        resources.addAll(list);
        // add more
        ResourceForm item = new ResourceForm();
        item.setMore(true);
        resources.add(item);
        categoryAdapter.setData(resources);

        // no category requested: select the first one
        if (index == 0 && menuList.size() > 0) {
            index = menuList.get(0);
        }
        int selectIndex = 0;
        // selectIndex counts the entries before the one whose id matches. With resources
        // [5,7,more] and index 7 it becomes 1. If nothing matches, it ends at resources.size() and
        // the grid keeps its previous contents.
        for (ResourceForm form : resources) {
            if (form.getId() != index) {
                selectIndex++;
                continue;
            }
            pasters.clear();
            if (form.getPasterList() != null) {
                pasters.addAll(form.getPasterList());
            }
            pasterPagerAdapter.setResource(form);
            pasterRecyclerAdapter.updateData();
            break;
        }
        categoryList.smoothScrollToPosition(selectIndex);
        categoryAdapter.setSelectedPos(selectIndex);
    }

    public void loadPasters() {
        loadTask = new AsyncTask<Void, Void, List<FileDownloaderModel>>() {
            @Override
            protected List<FileDownloaderModel> doInBackground(Void... params) {
                // The query runs on a background thread.
                return com.aliyun.downloader.DownloaderManager.getInstance().getDbController().getResourceByType(2);
            }

            @Override
            protected void onPostExecute(List<FileDownloaderModel> resourceFormList) {
                super.onPostExecute(resourceFormList);
                // The returned list is not used, because refreshResources queries the database
                // again itself.
                refreshResources(pageIndex);
            }
        };
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so cancelling in
        // onStop stops the refresh.
        loadTask.execute();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // A cancel is reported only when a listener has been set through setListener.
        if (v == cancelButton && listener != null) {
            listener.onCancel(UIEditorPage.OVERLAY.index());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        effectManager.setPackageName(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.aliyun_svideo_overlay_view, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The data is reloaded every time the fragment starts, so rows added while it was stopped
        // show up.
        loadPasters();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (loadTask != null) {
            loadTask.cancel(true);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryList = (RecyclerView) view.findViewById(R.id.category_list);
        dismissView = (RelativeLayout) view.findViewById(R.id.overlay_dismiss);

        categoryList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        categoryList.addItemDecoration(new SpaceItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.list_item_space)));
        categoryAdapter = new CategoryAdapter(getActivity());
        categoryAdapter.setItemCallback((EffectItemListener) this);
        categoryList.setAdapter(categoryAdapter);
        // resources is still empty here, and refreshResources fills it after onStart.
        categoryAdapter.setData(resources);
        categoryAdapter.setCategoryListener((CategoryAdapter.CategoryListener) this);
        // pasters
        pasterPager = (PageRecyclerView) view.findViewById(R.id.effect_overlay_view);
        pasterPager.setPageSize(2, 5);
        pasterPager.setPageMargin(30);
        pageIndicator = (PageIndicatorView) view.findViewById(R.id.view_indicator);

        // styleConfig is inherited, and the translucent style swaps in the 50-percent background
        // colours.
        if (styleConfig != null && styleConfig.isTranslucent()) {
            pasterPager.setBackgroundColor(getResources().getColor(R.color.action_bar_bg_50pct));
            dismissView.setBackgroundColor(getResources().getColor(R.color.tab_bg_color_50pct));
        }
        // paster adapter
        pasterPagerAdapter = new PasterPagerAdapter(getContext()) {
            @Override
            public void onPasterSelected(int newIndex, int oldIndex) {
                pasterRecyclerAdapter.updateItem(newIndex);
                if (oldIndex >= 0) {
                    pasterRecyclerAdapter.updateItem(oldIndex);
                }

                PasterForm paster = pasterPagerAdapter.getSelectedPaster();
                EffectSelection selection = new EffectSelection();
                selection.page = UIEditorPage.OVERLAY;
                selection.setPath(paster.getPath());

                // actionListener is the inherited listener and is separate from the listener field
                // used for cancel.
                if (actionListener != null) {
                    actionListener.onEffectChange(selection);
                }
            }
        };

        // pasters is passed by reference, and refreshResources and onItemClick rely on that.
        pasterRecyclerAdapter = pasterPager.new PageAdapter(pasters, pasterPagerAdapter);
        pasterPager.setIndicator(pageIndicator);
        pasterRecyclerAdapter.setHasStableIds(true);
        pasterPager.setAdapter(pasterRecyclerAdapter);
        // dismissButton and dismissClickListener come from BaseEffectFragment.
        dismissButton = (ImageView) view.findViewById(R.id.dismiss);
        dismissButton.setOnClickListener(dismissClickListener);
        cancelButton = (ImageView) view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
    }

}
