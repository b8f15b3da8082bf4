/*
 * Base footer whose constructor inflates the subclass layout, binds its annotated views and then
 * applies full-width, wrap-height layout params.
 */
package com.renlavel.intelligence.component.analysis;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * RecyclerView底部视图：子类在inflater中加载布局，构造时绑定控件并初始化
 */
public abstract class BaseRecyclerViewFooter extends FrameLayout {

    protected Context mContext;
    protected View itemView;

    public BaseRecyclerViewFooter(Context context) {
        super(context);
        mContext = context;
        // inflater() must assign itemView before binding, and it runs before the subclass field
        // initializers, so it may not rely on them.
        inflater();
        ButterKnife.bind(this, itemView);
        initView();
    }

    protected abstract void inflater();

    protected void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public abstract void setData(Object data);
}
