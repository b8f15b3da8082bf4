/*
 * RecyclerView adapter that lays out the header views, then the flattened entries of an
 * AnalysisSectionAdapter, then one footer. Each view type encodes its kind: TYPE_HEADER plus the
 * header index, SECTION_OFFSET plus the section adapter's type, or TYPE_FOOTER. onCreateViewHolder
 * decodes these types, and onBindViewHolder fills only section titles and rows.
 */
package com.renlavel.intelligence.adapter.analysis;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavel.intelligence.R;

import java.util.List;

/**
 * 分析页列表：头部视图、分组数据、底部视图依次排列。
 * 分组数据的视图类型为分组类型加SECTION_OFFSET，getFlatPosition返回位置上的这一视图类型
 */
public class AnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int SECTION_OFFSET = 100;
    /**
     * Header types start at 1000, so they would clash with the footer's 2000 only past 1000
     * headers; section types 101 and 102 stay below both.
     */
    private static final int TYPE_HEADER = 1000;
    private static final int TYPE_FOOTER = 2000;

    private final List<View> headers;
    private final View footer;
    private final AnalysisSectionAdapter sectionAdapter;
    private AnalysisSection.OnSectionStateChangedListener sectionListener;

    public AnalysisAdapter(List<View> headers, AnalysisSectionAdapter sectionAdapter, View footer) {
        this.headers = headers;
        this.sectionAdapter = sectionAdapter;
        this.footer = footer;
    }

    public void setOnSectionStateChangedListener(AnalysisSection.OnSectionStateChangedListener listener) {
        this.sectionListener = listener;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getSectionOffset() {
        return SECTION_OFFSET;
    }

    public AnalysisSectionAdapter getSectionAdapter() {
        return sectionAdapter;
    }

    /**
     * 超出列表范围时返回-1
     */
    public int getFlatPosition(int position) {
        // With 2 headers, position 2 gives 101 for a section title, while position -1 or
        // getItemCount() gives -1.
        return position < 0 || position >= getItemCount() ? -1 : getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The trailing 1 is the footer slot, which is present even when there are no sections.
        return headers.size() + sectionAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Each header gets its own type so onCreateViewHolder can hand back that exact View.
            return TYPE_HEADER + position;
        }
        int sectionPosition = position - headers.size();
        if (sectionPosition < sectionAdapter.getItemCount()) {
            return SECTION_OFFSET + sectionAdapter.getItemViewType(sectionPosition);
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOOTER) {
            view = footer;
        } else if (viewType >= TYPE_HEADER) {
            // Subtracting TYPE_HEADER recovers the header index encoded in getItemViewType.
            view = headers.get(viewType - TYPE_HEADER);
        } else {
            int layout = viewType == SECTION_OFFSET + AnalysisSectionAdapter.TYPE_SECTION
                    ? R.layout.analysis_section_header : R.layout.analysis_row_item;
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type >= TYPE_HEADER) {
            // Header and footer types are both at least 1000, and their views arrive already
            // built, so there is nothing to bind.
            return;
        }
        Object item = sectionAdapter.getItem(position - headers.size());
        if (type == SECTION_OFFSET + AnalysisSectionAdapter.TYPE_ROW) {
            ((TextView) holder.itemView.findViewById(R.id.rowText)).setText((String) item);
            return;
        }
        final AnalysisSection.SectionItem section = (AnalysisSection.SectionItem) item;
        ((TextView) holder.itemView.findViewById(R.id.groupTitle)).setText(section.getTitle());
        // The filter button is only shown or hidden here; no click handling is attached to it.
        holder.itemView.findViewById(R.id.screenBtn).setVisibility(section.hasFilter ? View.VISIBLE : View.GONE);
        ((ImageView) holder.itemView.findViewById(R.id.arrowTip)).setImageResource(
                section.isExpanded() ? R.drawable.buy_jczq_title_up : R.drawable.buy_jczq_title_down);
        holder.itemView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sectionListener != null) {
                    // Only the requested state is reported; this adapter neither changes the
                    // section nor refreshes itself.
                    sectionListener.onSectionStateChanged(section, !section.isExpanded());
                }
            }
        });
    }
}
