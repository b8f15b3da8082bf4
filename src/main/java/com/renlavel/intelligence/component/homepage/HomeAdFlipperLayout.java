/*
 * Shows a rotating set of advert images. setDataList rebuilds one ImageView per bean, storing the
 * bean as the view tag, and starts automatic flipping only when there are at least two images. A
 * click reads the bean back from the tag and opens either the information screen or a detail
 * screen for the bean's gotoValue.
 */
package com.renlavel.intelligence.component.homepage;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.renlavel.intelligence.activity.information.ActionDetailActivity;
import com.renlavel.intelligence.activity.information.InformationActivity;
import com.renlavel.intelligence.model.FlipperImgBean;

import java.util.List;

import util.ImageHelper;

/**
 * 首页广告轮播：每张图片点击按gotoPage跳转，"information"打开资讯页，其他打开gotoValue链接
 */
public class HomeAdFlipperLayout extends FrameLayout implements View.OnClickListener {

    /**
     * The delay between flips, in milliseconds.
     */
    private static final int FLIP_INTERVAL = 3000;

    private final ViewFlipper flipper;
    private final ImageHelper imageHelper = new ImageHelper();

    public HomeAdFlipperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        flipper = new ViewFlipper(context);
        flipper.setFlipInterval(FLIP_INTERVAL);
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDataList(List<FlipperImgBean> dataList) {
        // Stopping and clearing first means each call fully replaces the previous images; a null
        // list leaves the flipper empty and still.
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (dataList == null) {
            return;
        }
        for (FlipperImgBean bean : dataList) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setTag(bean);
            imageView.setOnClickListener(this);
            imageHelper.loadUrl(imageView, bean.getUrl());
            flipper.addView(imageView);
        }
        // A single image is shown without flipping, since there is nothing to rotate to.
        if (dataList.size() > 1) {
            flipper.startFlipping();
        }
    }

    /**
     * Exposes the flipper so callers can pause or resume it.
     */
    public ViewFlipper getFlipper() {
        return flipper;
    }

    @Override
    public void onClick(View v) {
        // The tag is always a FlipperImgBean, because setDataList is the only place that creates
        // these views.
        FlipperImgBean bean = (FlipperImgBean) v.getTag();
        if ("information".equals(bean.getGotoPage())) {
            getContext().startActivity(new Intent(getContext(), InformationActivity.class));
        } else {
            ActionDetailActivity.launchToDetail(getContext(), bean.getGotoValue());
        }
    }
}
