/*
 * Provides the parts of a user-list screen: the stored view, the model bound to its contract, and
 * an adapter, grid layout manager, permission helper and backing list built anew on each call.
 */
package com.syrania.jrsp.di;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syrania.jrsp.mvp.contract.UserListContract;
import com.syrania.jrsp.mvp.model.UserModel;
import com.syrania.jrsp.mvp.model.entity.User;
import com.syrania.jrsp.mvp.ui.adapter.UserListAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class UserListModule {
    private UserListContract.UserListView view;

    public UserListModule(UserListContract.UserListView view) {
        this.view = view;
    }

    RecyclerView.Adapter provideAdapter(List<User> data){
        return new UserListAdapter(data);
    }

    UserListContract.UserListModel provideModel(UserModel model) {
        return model;
    }

    UserListContract.UserListView getView() {
        return view;
    }

    RxPermissions provideRxPermissions(){
        return new RxPermissions(view.getActivity());
    }

    RecyclerView.LayoutManager provideLayoutManager(){
        // Span count 2 gives a two-column grid in the default vertical orientation, built from the
        // view's activity at call time.
        return new GridLayoutManager(view.getActivity(),2);
    }

    /**
     * Starts empty; each call makes a separate list.
     */
    List<User> provideData(){
        return new ArrayList<>();
    }
}
