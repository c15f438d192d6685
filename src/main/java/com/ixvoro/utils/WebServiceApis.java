/*
 * Builds request and image URLs by reading a base address from string resources through the stored
 * Context and appending an id, a parameter or a file suffix. No request is made here; callers
 * receive plain strings. Each call reads the resource again, so changing a base address means
 * editing the resource, not this class.
 */
package com.ixvoro.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvoro.R;

import java.util.Locale;

public class WebServiceApis {


    /**
     * Used only for getString lookups, so any Context that can resolve the app's resources works.
     */
    Context mContext;

    public WebServiceApis(Context mContext) {
        this.mContext = mContext;
    }

    public String getArticlesListApi() {
        return mContext.getString(R.string.api_articles);
    }

    public String getMatchDetailApi(long id) {
        // The id is appended with no separator: id 42 yields the base followed by "42", so the
        // resource must already end where the id belongs.
        return mContext.getString(R.string.api_match_detail) + id;
    }

    /**
     * @param team_id
     * @return Url for team badges
     */

    public String getTeamBadge(long team_id) {
        // Team 13 becomes the badge base followed by "13.png".
        return mContext.getString(R.string.api_team_badge) + team_id + ".png";
    }

    /**
     * The parameter is appended as given, without URL encoding, unlike the search term.
     */
    public String getLiveScoreList(String param) {
        return mContext.getString(R.string.api_live_scores) + param;
    }

    public String getDailyMatchFact() {
        return mContext.getString(R.string.api_daily_match_facts);
    }

    public String getDailyMatchFactSummary(long dailyMatchFactID) {
        return mContext.getString(R.string.api_daily_match_facts_summary) + dailyMatchFactID;
    }

    /**
     * @param region_Code : IND,GLO,ESP for example
     * @return Flag url of the given region, or an empty string if no code is given
     */

    public String getRegionFlag(String region_Code) {
        if (TextUtils.isEmpty(region_Code))
            return "";

        String regionCodeCaps = region_Code.toUpperCase(Locale.ENGLISH);
        return mContext.getString(R.string.api_region_flag) + regionCodeCaps + "@2x.png";
    }

    public String getBestEleven() {
        return mContext.getString(R.string.api_best_eleven);
    }

    public String getPlayerStatistics(String title) {
        // The title is appended unencoded, so any spaces in it reach the URL as they are.
        return mContext.getString(R.string.api_player_statistics) + title;
    }

    public String getTeamStatistics(String title) {
        return mContext.getString(R.string.api_team_statistics) + title;
    }

    public String getPlayerSummary(long player_id) {
        return mContext.getString(R.string.api_player_summary) + player_id;
    }

    public String getTeamSummary(long team_id) {
        return mContext.getString(R.string.api_team_summary) + team_id;
    }

    /**
     * @param player_id
     * @return Player image url for the given player id
     */

    public String getPlayerPic(long player_id) {
        // Player pictures use a ".jpg" suffix, while team badges and region flags use ".png".
        return mContext.getString(R.string.api_player_badge) + player_id + ".jpg";
    }

    public String getCompetitionsApi() {
        return mContext.getString(R.string.api_competitions);
    }

    public String getCompetitionsStage(long stageId) {
        return mContext.getString(R.string.api_competitions_stage) + stageId;
    }

    public String getSearchApi(String term, String scope) {
        // Produces the base followed by "term=<term>&scope=<scope>", so the resource string must
        // end where query parameters can begin. The term is encoded: "Real Castellon" is sent as
        // "Real%20Castellon".
        return mContext.getString(R.string.api_search) + "term=" + Uri.encode(term) + "&scope=" + scope;
    }

    public String getSearchTournment(long tournmant_id) {
        // Reads the search_tournament resource, a different base from the api_tournament one used
        // by getTournamentApi.
        return mContext.getString(R.string.search_tournament) + tournmant_id;
    }

    public String getCompetitionTeamStatsApi(String filter, long stageId) {
        // Filter "goals" with stage 7 yields the base followed by "type=goals&stageid=7"; the
        // filter is not encoded.
        return mContext.getString(R.string.api_competition_team_stats) + "type=" + filter + "&stageid=" + stageId;
    }

    public String getCompetitionPlayerStatsApi(String filter, long stageId) {
        return mContext.getString(R.string.api_competition_player_stats) + "type=" + filter + "&stageid=" + stageId;
    }

    public String getTournamentApi(long tournmant_id) {
        return mContext.getString(R.string.api_tournament) + tournmant_id;
    }
}
