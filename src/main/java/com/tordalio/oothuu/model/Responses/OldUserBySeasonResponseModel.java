/*
 * Carries a status flag and message with both a list of LeaderboardBySeasonModel entries and a
 * separate single entry in singleleader.
 */
package com.tordalio.oothuu.model.Responses;

import com.tordalio.oothuu.model.LeaderboardBySeasonModel;

import java.util.List;

public class OldUserBySeasonResponseModel {
    public  boolean status;
    public String message;
    public List<LeaderboardBySeasonModel> value;
    public LeaderboardBySeasonModel singleleader;

}
