/*
 * Static helpers that inflate a match row and fill it from MatchLiveData; MatchListAdapter calls
 * both for each ListView row.
 */
package com.renlavel.intelligence.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.model.MatchLiveData;

/**
 * 赛事行：联赛、时间、主客队，有比分显示比分，否则显示胜平负赔率
 */
public class MatchItemBinder {

    public static View inflate(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.match_item_layout, parent, false);
    }

    /**
     * The row must come from inflate above, since every id is looked up in it on each call.
     */
    public static void bind(View row, MatchLiveData match) {
        ((TextView) row.findViewById(R.id.leagueName)).setText(match.getLeagueName());
        ((TextView) row.findViewById(R.id.matchTime)).setText(match.getMatchTime());
        ((TextView) row.findViewById(R.id.homeTeam)).setText(match.getHomeTeam());
        ((TextView) row.findViewById(R.id.guestTeam)).setText(match.getGuestTeam());
        String score;
        // The score shows only when both sides are non-empty: a home score of "2" with a guest
        // score of "" still gives the odds line.
        if (!TextUtils.isEmpty(match.getHomeScore()) && !TextUtils.isEmpty(match.getGuestScore())) {
            score = match.getHomeScore() + ":" + match.getGuestScore();
        } else {
            // The odds are joined as they are, so each value appears exactly as MatchLiveData
            // returns it.
            score = "胜" + match.getWinOdds() + " 平" + match.getEqualOdds() + " 负" + match.getLoseOdds();
        }
        ((TextView) row.findViewById(R.id.scoreText)).setText(score);
    }
}
