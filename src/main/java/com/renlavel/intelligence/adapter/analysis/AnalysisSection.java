/*
 * Data model for an analysis-page section. SectionItem keeps a title, key, flags, its rows and its
 * current expanded and filter state, and works out which rows are visible. The expanded and
 * filterKeywords fields are package-private so that AnalysisSectionAdapter can change them, and
 * the listener interface lets AnalysisAdapter report a title tap.
 */
package com.renlavel.intelligence.adapter.analysis;

import java.util.ArrayList;
import java.util.List;

/**
 * 分析页的一个数据分组：标题、是否可筛选、默认展开状态、数据键和序号，以及各行数据
 */
public class AnalysisSection {

    public interface OnSectionStateChangedListener {
        void onSectionStateChanged(SectionItem section, boolean expanded);
    }

    public static class SectionItem {
        private final String title;
        private final String sectionKey;
        public final boolean hasFilter;
        public final boolean defaultExpanded;
        public final int sectionIndex;
        /**
         * Starts at defaultExpanded and is changed by AnalysisSectionAdapter.setExpanded.
         */
        boolean expanded;
        /**
         * 非空时只显示包含其中任一关键字的行
         */
        List<String> filterKeywords;
        /**
         * A final list whose contents AnalysisSectionAdapter.setRows replaces wholesale.
         */
        final List<String> rows = new ArrayList<String>();

        public SectionItem(String title, String sectionKey, boolean hasFilter, boolean defaultExpanded, int sectionIndex) {
            this.title = title;
            this.sectionKey = sectionKey;
            this.hasFilter = hasFilter;
            this.defaultExpanded = defaultExpanded;
            this.sectionIndex = sectionIndex;
            this.expanded = defaultExpanded;
        }

        public String getTitle() {
            return title;
        }

        public String getSectionKey() {
            return sectionKey;
        }

        public boolean isExpanded() {
            return expanded;
        }

        /**
         * True even for an empty keyword list, which hides every row.
         */
        public boolean isFiltered() {
            return filterKeywords != null;
        }

        /**
         * 当前显示的行：折叠时为空，筛选时只保留包含关键字的行
         */
        public List<String> visibleRows() {
            // A new list is built on each call, so callers may change it freely.
            List<String> visible = new ArrayList<String>();
            if (!expanded) {
                return visible;
            }
            for (String row : rows) {
                // Rows ["A vs B", "C vs D"] with keywords ["B"] leave only "A vs B".
                if (filterKeywords == null || containsAny(row, filterKeywords)) {
                    visible.add(row);
                }
            }
            return visible;
        }

        private static boolean containsAny(String row, List<String> keywords) {
            for (String keyword : keywords) {
                // Null and empty keywords never match, so a keyword list made only of such entries
                // hides all rows.
                if (keyword != null && keyword.length() > 0 && row.contains(keyword)) {
                    return true;
                }
            }
            return false;
        }
    }
}
