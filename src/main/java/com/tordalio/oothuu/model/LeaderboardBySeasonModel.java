/*
 * One leaderboard row for a season: user id, name and profile URL, points, star, prize and review
 * text.
 */
package com.tordalio.oothuu.model;

public class LeaderboardBySeasonModel {
    public int leaderboard_id;
    public int lmu_id;
    public String lmu_name;
    public String profileurl;
    public String prize_desc;
    public String review_txt;
    public int season_id;
    public int points;
    public String star;
}
