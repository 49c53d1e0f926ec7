/*
 * Shows one Bitmap in the row's ImageView.
 */
package com.syrania.jrsp.mvp.ui.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.syrania.jrsp.R;
import com.jess.arms.base.BaseHolder;

public class SubmitPicHolder extends BaseHolder<Bitmap> {

  @BindView(R.id.iv_pic)
  ImageView mIvPic;

  public SubmitPicHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void setData(Bitmap data, int position) {
    // With null data the view is not touched, so a reused row keeps its previous bitmap.
    if (data == null) return;
    mIvPic.setImageBitmap(data);
  }

}
