/*
 * RecyclerView adapter that shows each DecryptInfoBean as an icon-and-title row and reports taps
 * to an optional OnItemClickListener.
 */
package com.renlavel.intelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.model.DecryptInfoBean;

import java.util.List;

/**
 * 解密入口列表：图标和标题，点击回调OnItemClickListener
 */
public class DecryptInfoAdapter extends RecyclerView.Adapter<DecryptInfoAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(DecryptInfoBean bean, int position);
    }

    /**
     * The list is kept by reference, not copied, so callers that change it must notify the adapter
     * themselves.
     */
    private final List<DecryptInfoBean> dataList;
    private final Context context;
    /**
     * May stay null. It is read at click time, so setting it later also covers rows that are
     * already bound.
     */
    private OnItemClickListener listener;

    public DecryptInfoAdapter(List<DecryptInfoBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.decrypt_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final DecryptInfoBean bean = dataList.get(position);
        holder.icon.setImageResource(bean.getIcon());
        holder.title.setText(bean.getTitle());
        // A fresh click listener on each bind replaces the one left on a recycled item view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The bean is the one captured at bind time, but getAdapterPosition is read at
                    // tap time and can be RecyclerView.NO_POSITION (-1) while layout changes are
                    // pending.
                    listener.onItemClick(bean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            // Both ids must exist in decrypt_item_layout; otherwise findViewById yields null and
            // binding fails.
            icon = (ImageView) itemView.findViewById(R.id.decryptIcon);
            title = (TextView) itemView.findViewById(R.id.decryptTitle);
        }
    }
}
