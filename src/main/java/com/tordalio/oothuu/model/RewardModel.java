/*
 * A reward entry with card name, title, player count, code, user, id and an int haswinner.
 */
package com.tordalio.oothuu.model;

public class RewardModel {
    public String card_name,title,created_at,lmu_id;
    public int player;
    public codeModel code;
    public UserModel user;
    public int reward_id, haswinner;
}
