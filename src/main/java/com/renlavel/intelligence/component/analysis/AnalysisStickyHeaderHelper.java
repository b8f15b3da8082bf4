/*
 * Keeps a floating header view matched to the section at the top of a RecyclerView. The caller
 * sets stickyViewType and calls updateSticky as the list scrolls. updateSticky refreshes its
 * adapter references, walks back from the first visible position to the nearest item whose
 * adjusted value equals stickyViewType, and binds that section's title, filter button and arrow to
 * the header. As the next sticky item reaches the header, it pushes the header up. Header clicks
 * toggle expansion or ask for filtering through listeners the caller sets; the binding class wires
 * those clicks to onClick.
 */
package com.renlavel.intelligence.component.analysis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.adapter.analysis.AnalysisAdapter;
import com.renlavel.intelligence.adapter.analysis.AnalysisSection;
import com.renlavel.intelligence.adapter.analysis.AnalysisSectionAdapter;

public class AnalysisStickyHeaderHelper {
    private View headerView;
    /**
     * Kept in step with the RecyclerView by syncAdapter. sectionAdapter stays null until the first
     * updateSticky.
     */
    private AnalysisAdapter adapter;
    private AnalysisSectionAdapter sectionAdapter;
    private RecyclerView.LayoutManager layoutManager;

    @BindView(R.id.groupTitle)
    TextView groupTitle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.arrowTip)
    ImageView arrowTip;
    @BindView(R.id.screenBtn)
    RelativeLayout screenBtn;

    /**
     * The section the header currently shows. onClick passes it to the listeners, and the filter
     * case reads its key and index, so a section should be bound before the header is clicked.
     */
    private AnalysisSection.SectionItem currentSection;
    /**
     * Copy of the bound section's expansion state. It is flipped locally on click and reset from
     * the section on each bind.
     */
    private boolean expanded;
    private AnalysisSection.OnSectionStateChangedListener stateChangeListener;
    private AnalysisSectionAdapter.OnFilterClickListener filterListener;

    int firstVisiblePosition;
    /**
     * Starts at 0 until setStickyViewType is called. updateSticky and findStickySectionIndex
     * compare adjusted positions against it.
     */
    private int stickyViewType;

    /**
     * The RecyclerView's adapter must be an AnalysisAdapter, because it is cast here and again on
     * every sync.
     */
    public AnalysisStickyHeaderHelper(RecyclerView recyclerView, View headerView) {
        this.headerView = headerView;
        layoutManager = recyclerView.getLayoutManager();
        adapter = (AnalysisAdapter) recyclerView.getAdapter();
        ButterKnife.bind(this, headerView);
    }

    /**
     * 刷新吸顶
     */
    public void updateSticky(RecyclerView recyclerView) {
        // With no children there is nothing to measure, so the header keeps its last state.
        if (layoutManager == null || layoutManager.getChildCount() == 0) return;

        syncAdapter(recyclerView);

        //显示第一个位置
        firstVisiblePosition = ((RecyclerView.LayoutParams) layoutManager.getChildAt(0).getLayoutParams()).getViewLayoutPosition();
        //根据滚动位置查询固定view位置
        int pos = findStickySectionIndex(firstVisiblePosition);
        // A negative result means no sticky item is at or above the top position, so the header is
        // hidden.
        if (pos >= 0) {
            //调整粘性位置
            int nextPosition = adjustPosition(firstVisiblePosition + 1);
            // True when the item just below the top one is itself a sticky item, which means the
            // header may need to be pushed up.
            if (nextPosition == stickyViewType) {
                //下一个item是否是Header
                View next = layoutManager.findViewByPosition(firstVisiblePosition + 1);
                // With header height 100 and next top 60, Y becomes -40. If next is not laid out
                // or is still below the header, the header is shown at the top.
                if (next != null && next.getTop() <= headerView.getHeight()) {
                    // The header keeps its height on screen by moving up by the overlap. If the
                    // next item is at 100 or more and the header is 100 tall, Y stays at 0.
                    headerView.setVisibility(View.VISIBLE);
                    //推送吸顶view
                    headerView.setY(-(headerView.getHeight() - next.getTop()));
                } else {
                    headerView.setVisibility(View.VISIBLE);
                    headerView.setY(0);
                }
            } else {
                headerView.setVisibility(View.VISIBLE);
                headerView.setY(0);
            }
            //悬挂的section
            currentSection = (AnalysisSection.SectionItem) sectionAdapter.getItem(pos - adapter.getHeaderCount());
            //设置数据
            bindSection(currentSection);
        } else {
            // Hidden when no section is found, for example while only list headers are at the top.
            headerView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置section折叠回调
     */
    public void setOnSectionStateChangedListener(AnalysisSection.OnSectionStateChangedListener onSectionStateChangedListener) {
        // Notified with the section and its new state each time the header is toggled.
        this.stateChangeListener = onSectionStateChangedListener;
    }

    /**
     * 设置筛选事件
     */
    public void setOnFilterClickListener(AnalysisSectionAdapter.OnFilterClickListener filterClickListener) {
        this.filterListener = filterClickListener;
    }

    /**
     * 寻找吸顶view位置
     */
    private int findStickySectionIndex(int position) {
        //非法checking
        if (position > adapter.getItemCount() || position < 0) return -1;

        // The check lets position equal the item count. Example: with first visible position 7 and
        // sticky items at 5 and 3, the loop returns 5. If nothing from position down to 0 is
        // sticky, it returns -1.
        for (int i = position; i >= 0; i--) {
            int adjPosition = adjustPosition(i);
            if (isStickyViewType(adjPosition)) {
                System.out.println(adjPosition);
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置StickyViewType
     */
    public void setStickyViewType(int stickyViewType) {
        this.stickyViewType = stickyViewType;
    }

    /**
     * 粘性view的类型判断
     */
    private boolean isStickyViewType(int viewType) {
        return stickyViewType == viewType;
    }

    /**
     * 同步adapter
     */
    private void syncAdapter(RecyclerView recyclerView) {
        //同步adapter
        if (adapter != recyclerView.getAdapter()
                || sectionAdapter != adapter.getSectionAdapter()) {
            // Both references are fetched again when either the RecyclerView's adapter or its
            // section adapter has been replaced.
            adapter = (AnalysisAdapter) recyclerView.getAdapter();
            sectionAdapter = adapter.getSectionAdapter();
        }
    }

    /**
     * 调整粘性view位置
     *
     * @param position 绝对位置
     * @return 根据Adapter实际添加view调整后的位置
     */
    private int adjustPosition(int position) {
        // Example: with 1 header and 20 items, positions 1 to 19 have the section offset
        // subtracted from the flat position. Position 0, and anything above 19, use the flat
        // position as it is.
        int headerCount = adapter.getHeaderCount();
        int adapterItemCount = adapter.getItemCount();

        //调整position
        if (position >= headerCount && position <= adapterItemCount - headerCount)
            return adapter.getFlatPosition(position) - adapter.getSectionOffset();
        else
            return adapter.getFlatPosition(position);
    }

    @OnClick({R.id.rl_content, R.id.screenBtn, R.id.arrowTip})
    protected void onClick(View v) {
        // The content area and the arrow both toggle expansion. The filter button sends
        // "action_section_filter" with the section's key and index.
        switch (v.getId()) {
            case R.id.rl_content:
            case R.id.arrowTip:
                // The listener gets the new state right away; the next bindSection reads it back
                // from the section.
                expanded = !expanded;
                if (stateChangeListener != null) {
                    stateChangeListener.onSectionStateChanged(currentSection, expanded);
                }
                updateArrowIcon();
                break;
            case R.id.screenBtn:
                if (filterListener != null) {
                    filterListener.onFilterClick("action_section_filter", currentSection.getSectionKey(), currentSection.sectionIndex);
                }
                break;
        }
    }

    /**
     * Also called by updateSticky on every refresh, so the title, filter button and arrow always
     * follow the section now at the top.
     */
    public void bindSection(AnalysisSection.SectionItem section) {
        this.currentSection = section;
        groupTitle.setText(currentSection.getTitle());
        // The filter button is shown only for sections that have a filter.
        if (currentSection.hasFilter) {
            screenBtn.setVisibility(View.VISIBLE);
        } else {
            screenBtn.setVisibility(View.GONE);
        }
        // Every rebind, including each updateSticky call, shows the section's current expansion
        // state.
        expanded = currentSection.isExpanded();

        updateArrowIcon();
    }

    /**
     * Shows the up arrow when expanded and the down arrow when collapsed.
     */
    private void updateArrowIcon() {
        if (expanded) {
            arrowTip.setImageResource(R.drawable.buy_jczq_title_up);
        } else {
            arrowTip.setImageResource(R.drawable.buy_jczq_title_down);
        }
    }
}
