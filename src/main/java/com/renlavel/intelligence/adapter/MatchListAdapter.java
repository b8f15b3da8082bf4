/*
 * ListView adapter for matches that shows a follow mark on each row and toggles the follow state
 * on tap. setMatches loads each match's state through CareMatchHelper under CARE_KEY. onClick
 * writes the change back, flips the in-memory flag and redraws, and getView renders the flag.
 */
package com.renlavel.intelligence.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.manager.CareMatchHelper;
import com.renlavel.intelligence.model.MatchLiveData;

import java.util.ArrayList;
import java.util.List;

import prefs.PreferenceHelper;

/**
 * 赛事列表：每行带关注标记，点击标记关注或取消关注（记录在careMatchInfo中）
 */
public class MatchListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * careMatchInfo中足球关注的键
     */
    public static final String CARE_KEY = "zq";

    private final PreferenceHelper preferences;
    private List<MatchLiveData> matches = new ArrayList<MatchLiveData>();

    public MatchListAdapter(PreferenceHelper preferences) {
        this.preferences = preferences;
    }

    public void setMatches(List<MatchLiveData> matches) {
        // A null list becomes empty; a non-null list is kept by reference and its items are
        // changed through setCare.
        this.matches = matches == null ? new ArrayList<MatchLiveData>() : matches;
        for (MatchLiveData match : this.matches) {
            match.setCare(CareMatchHelper.isCareMatch(preferences, match.getRadarId(), CARE_KEY));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public MatchLiveData getItem(int position) {
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across setMatches calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are refilled completely, including the care mark's text, tag and listener,
        // so no earlier match's state lingers.
        View row = convertView != null ? convertView : MatchItemBinder.inflate(parent.getContext(), parent);
        MatchLiveData match = getItem(position);
        MatchItemBinder.bind(row, match);
        TextView careMark = (TextView) row.findViewById(R.id.careMark);
        careMark.setVisibility(View.VISIBLE);
        careMark.setSelected(match.isCare());
        careMark.setText(match.isCare() ? "已关注" : "关注");
        // The tag carries the row's match so that the single shared listener, this adapter, knows
        // which match was tapped.
        careMark.setTag(match);
        careMark.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View v) {
        MatchLiveData match = (MatchLiveData) v.getTag();
        if (match.isCare()) {
            CareMatchHelper.removeCareMatch(preferences, match.getRadarId(), CARE_KEY);
        } else {
            CareMatchHelper.addCareMatch(preferences, match.getRadarId(), CARE_KEY);
        }
        // The flag is flipped after storage is updated, so it agrees with what CareMatchHelper now
        // holds; notifyDataSetChanged redraws the mark.
        match.setCare(!match.isCare());
        notifyDataSetChanged();
    }
}
