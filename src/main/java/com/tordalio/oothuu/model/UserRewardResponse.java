/*
 * Holds a status flag, a message, one RewardModel value and a freepoint count.
 */
package com.tordalio.oothuu.model;

public class UserRewardResponse {
    public  boolean  status;
    public  String message;
    public RewardModel value;
    public int freepoint;
}
