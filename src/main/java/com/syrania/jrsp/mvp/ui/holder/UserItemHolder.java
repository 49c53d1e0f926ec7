package com.syrania.jrsp.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrania.jrsp.R;
import com.syrania.jrsp.mvp.model.entity.User;
import com.jess.arms.a.g;
import com.jess.arms.http.imageloader.c;
import com.jess.arms.http.imageloader.glide.h;

import io.reactivex.Observable;

public class UserItemHolder extends g<User> {

  @BindView(R.id.iv_avatar)
  ImageView mAvatar;
  @BindView(R.id.tv_name)
  TextView mName;

  private c imageLoader ;
  private com.jess.arms.b.a.a_2 appComponent;


  public UserItemHolder(View itemView) {
    super(itemView);
    // The component and image loader are fetched once per holder, not on every bind.
    this.appComponent = com.jess.arms.d.a_2.b(itemView.getContext());
    this.imageLoader = appComponent.e();
  }

  @Override
  protected void a() {
    imageLoader.b(appComponent.a(), h.r().a(new ImageView[]{mAvatar}).a());
  }

  @Override
  public void a(User data, int position) {
    // Observable.just with no scheduler runs the subscriber at once on the calling thread. RxJava
    // 2 rejects null items, so a null login throws here.
    Observable.just(data.getLogin())
            .subscribe(s -> mName.setText(s));
    imageLoader.a(itemView.getContext(), h
            .r()
            .a(data.getAvatarUrl())
            .a(false)
            .b(15)
            .a(10)
            .a(mAvatar)
            .a()
    );
  }

}
