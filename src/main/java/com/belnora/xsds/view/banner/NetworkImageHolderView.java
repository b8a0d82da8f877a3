/*
 * Shows one banner page from an image URL. createView builds a centre-cropped ImageView and keeps
 * it in the field, and UpdateUI has Picasso load the URL into that same view, so createView must
 * run first.
 */
package com.belnora.xsds.view.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.squareup.picasso.Picasso;

/**
 * 首页轮播图的一页：按 URL 加载网络图片。
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Picasso.with(context).load(data).into(imageView);
    }
}
