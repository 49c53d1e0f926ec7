/*
 * Shows the locally stored downloads of one effect type in a vertical list that the user can
 * reorder by long-press drag and trim by swiping. newInstance stores the type in the arguments,
 * and onCreate reads it back. onCreateView builds the adapter from the models list and registers
 * it with the host activity's AdapterBinder. Each onStart queries the repository off the main
 * thread and refills models in place, so the list instance handed to EffectAdapter is the one that
 * changes. onStop cancels a query that is still running.
 */
package com.aliyun.demo.effectmanager;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.demo.editor.R;
import com.aliyun.downloader.FileDownloaderModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The edit start and end callbacks of the binder listener are accepted here but do nothing.
 */
public class EffectFragment extends Fragment implements AdapterBinder.BinderListener.Listener {

    /**
     * Read in onCreate and used in onStart as the repository query key, so it is set before any
     * load starts.
     */
    private int effectType;
    private RecyclerView recyclerView = null;
    private EffectAdapter adapter = null;
    private AdapterBinder manager;

    /**
     * Only changed on the main thread, by onPostExecute and the touch callbacks, each change
     * followed by an adapter notify call.
     */
    private List<FileDownloaderModel> models = new ArrayList<>();
    /**
     * Kept so that onStop can cancel it; each onStart replaces it with a fresh task.
     */
    private AsyncTask<Integer, Void, List<FileDownloaderModel>> loadTask = null;
    private EffectRepository repository = new EffectRepository();

    /**
     * The only place that sets the "effect_type" argument, so it is the required way to create
     * this fragment.
     */
    public static EffectFragment newInstance(int effectType) {
        EffectFragment fragment = new EffectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("effect_type", effectType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onEditStart() {

    }

    @Override public void onEditEnd() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was not built by newInstance, and then this
        // line throws.
        effectType = getArguments().getInt("effect_type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With a null parent, the root view's own layout parameters from the XML are not applied.
        View view = inflater.inflate(R.layout.aliyun_svideo_activity_effect_fragment, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_view);
        // 可以添加自定义的 LayoutManager 布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EffectAdapter(models);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // Drag moves rows up or down, and a left or right swipe deletes a row.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                // The second argument gives the swipe directions, separate from the drag
                // directions.
                return makeMovementFlags(dragFlags, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Dragging starts on a long press anywhere on the row, with no separate handle.
                return true;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                /*
                 * 交换models中两个位置的数据
                 * 同时交换adapter内部存放的数据
                 * 以保持数据一致性
                 */
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // onMove fires once for each row the dragged item passes, so moving from 0 to 2
                // becomes swap(0,1) and then swap(1,2). Returning true confirms the step to the
                // helper.
                Collections.swap(models, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                /*
                 * 索引为 viewHolder.getAdapterPosition() 的项已被用户滑动移除
                 * 当前集合先移除这个数据,然后通知adapter
                 */
                models.remove(viewHolder.getAdapterPosition());
                adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }
        });
        // Without attaching, none of the drag or swipe callbacks fire.
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // The cast needs the host to be EffectManagerActivity, otherwise ClassCastException;
        // registering lets the activity reach this adapter.
        manager = ((EffectManagerActivity) getActivity()).getAdapterBinder();
        manager.addAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // An AsyncTask instance can run only once, so every onStart builds a new one.
        loadTask = new AsyncTask<Integer, Void, List<FileDownloaderModel>>() {
            @Override
            protected List<FileDownloaderModel> doInBackground(Integer... params) {
                // Runs off the main thread; params[0] is the effectType passed to execute.
                return repository.queryResourcesByType(params[0]);
            }

            @Override
            protected void onPostExecute(List<FileDownloaderModel> resourceForms) {
                super.onPostExecute(resourceForms);
                // A null result keeps the current rows, while an empty list clears them.
                if (resourceForms != null) {
                    models.clear();
                    models.addAll(resourceForms);
                    adapter.notifyDataSetChanged();
                }
            }
        };

        loadTask.execute(effectType);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (loadTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so the list is not touched after the
            // fragment stops.
            loadTask.cancel(true);
        }
    }
}
