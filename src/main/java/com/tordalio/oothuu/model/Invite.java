/*
 * A user's invite record: the code, counts of invites and verified users, reward amounts and the
 * list of invite history entries.
 */
package com.tordalio.oothuu.model;

import java.util.List;

public class Invite {
    public String code;
    public int count;
    public String created_at;
    public int credit_reward_amount;
    public int done_reward;
    public List<InviteHistory> invite_histoy;
    public int invite_id;
    public int lmu_id;
    public int total_reward;
    public int verify_user_count;
}
