/*
 * Holds sections in insertion order and flattens them into positions, each section giving one
 * title slot followed by its visible rows. getItemCount, getItem and getItemViewType all recompute
 * visibleRows. Expand and filter changes therefore take effect at once, but every lookup walks the
 * sections from the start.
 */
package com.renlavel.intelligence.adapter.analysis;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组数据：每组一行标题，展开时其后是该组显示的行
 */
public class AnalysisSectionAdapter {

    public static final int TYPE_SECTION = 1;
    public static final int TYPE_ROW = 2;

    public interface OnFilterClickListener {
        void onFilterClick(String action, String sectionKey, int sectionIndex);
    }

    private final List<AnalysisSection.SectionItem> sections = new ArrayList<AnalysisSection.SectionItem>();

    public void addSection(AnalysisSection.SectionItem section) {
        sections.add(section);
    }

    public AnalysisSection.SectionItem getSection(String sectionKey) {
        for (AnalysisSection.SectionItem section : sections) {
            // The first match wins when keys are duplicated, and each section's key must be
            // non-null since equals is called on it.
            if (section.getSectionKey().equals(sectionKey)) {
                return section;
            }
        }
        return null;
    }

    public void setRows(String sectionKey, List<String> rows) {
        // The key must name a section already added; otherwise getSection returns null and the
        // next line fails.
        AnalysisSection.SectionItem section = getSection(sectionKey);
        section.rows.clear();
        if (rows != null) {
            section.rows.addAll(rows);
        }
    }

    public void setExpanded(AnalysisSection.SectionItem section, boolean expanded) {
        section.expanded = expanded;
    }

    /**
     * 打开或关闭筛选：打开时只显示包含关键字的行
     */
    public void toggleFilter(String sectionKey, List<String> keywords) {
        AnalysisSection.SectionItem section = getSection(sectionKey);
        // A second call clears the filter whatever keywords it receives.
        section.filterKeywords = section.filterKeywords == null ? keywords : null;
    }

    public int getItemCount() {
        int count = 0;
        for (AnalysisSection.SectionItem section : sections) {
            // The 1 counts the title slot; a collapsed section adds nothing more.
            count += 1 + section.visibleRows().size();
        }
        return count;
    }

    /**
     * position处为分组时返回SectionItem，为数据行时返回该行文字
     */
    public Object getItem(int position) {
        for (AnalysisSection.SectionItem section : sections) {
            if (position == 0) {
                return section;
            }
            List<String> rows = section.visibleRows();
            // Trace with section A having 2 visible rows, followed by B. Position 2 gives A's
            // second row. Position 3 exceeds 2, so it drops to 0 and B is returned.
            if (position <= rows.size()) {
                return rows.get(position - 1);
            }
            position -= 1 + rows.size();
        }
        // The message shows the remainder left after the subtractions, not the position originally
        // passed in.
        throw new IndexOutOfBoundsException("position " + position);
    }

    public int getItemViewType(int position) {
        return getItem(position) instanceof AnalysisSection.SectionItem ? TYPE_SECTION : TYPE_ROW;
    }
}
