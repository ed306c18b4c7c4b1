/*
 * Holds a status flag, a message, an about text and two RewardModel lists, value and winner,
 * declared together.
 */
package com.tordalio.oothuu.model;

import java.util.List;

public class SimpleResponse {
    public  boolean  status;
    public  String message;
    public String about;
    public List<RewardModel> value,winner;
}
