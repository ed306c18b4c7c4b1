/*
 * One invite history row linking an invite to a user, with points, reward amount and a done value.
 */
package com.tordalio.oothuu.model;

public class InviteHistory {
    public String created_at;
    public int done;
    public int invite_history_id;
    public int invite_id;
    public int lmu_id;
    public int points;
    public int rewardmmk;

    public UserModel user;
}
