/*
 * Inflates popup_image_menu into a focusable PopupWindow of the given size and elevation, with an
 * opaque white background, that closes on a touch outside it. Callers reach its entries by id
 * through findItem.
 */
package com.syrania.jrsp.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.syrania.jrsp.R;

/**
 * The menu shown on a long press on a web page's picture.
 */
public class ImageMenuPopup extends PopupWindow {

    public ImageMenuPopup(Context context, float elevation, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_image_menu, null), width, height, true);
        setElevation(elevation);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
    }

    public View findItem(int id) {
        return getContentView().findViewById(id);
    }
}
