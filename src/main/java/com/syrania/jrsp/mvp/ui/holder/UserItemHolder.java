/*
 * Fills a User row with the login name and an avatar image. The constructor gets the app-wide
 * image loader from the AppComponent for the row's context. setData sets the name and asks that
 * loader for the avatar, and onRelease asks the same loader to clear the avatar view when the
 * holder is released.
 */
package com.syrania.jrsp.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrania.jrsp.R;
import com.syrania.jrsp.mvp.model.entity.User;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

import io.reactivex.Observable;

public class UserItemHolder extends BaseHolder<User> {

  @BindView(R.id.iv_avatar)
  ImageView mAvatar;
  @BindView(R.id.tv_name)
  TextView mName;

  private ImageLoader imageLoader ;
  private com.jess.arms.di.component.AppComponent appComponent;


  public UserItemHolder(View itemView) {
    super(itemView);
    // Looked up once per holder, so the constructor needs a context from which the AppComponent
    // can be obtained.
    this.appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
    this.imageLoader = appComponent.imageLoader();
  }

  @Override
  protected void onRelease() {
    // Clears the avatar view through the same loader that setData used to fill it.
    imageLoader.clear(appComponent.application(), ImageConfigImpl.builder().imageViews(new ImageView[]{mAvatar}).build());
  }

  @Override
  public void setData(User data, int position) {
    // With no scheduler, Observable.just emits during subscribe, so the name is set on the calling
    // thread before the avatar load starts.
    Observable.just(data.getLogin())
            .subscribe(s -> mName.setText(s));
    // The loader's strategy interprets radius 15 and blur 10; cross-fade is turned off for the
    // avatar.
    imageLoader.loadImage(itemView.getContext(), ImageConfigImpl
            .builder()
            .url(data.getAvatarUrl())
            .isCrossFade(false)
            .imageRadius(15)
            .blurValue(10)
            .imageView(mAvatar)
            .build()
    );
  }

}
