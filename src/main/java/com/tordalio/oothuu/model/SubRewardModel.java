/*
 * Holds two ids, a title and card_name, a haswinner flag and an attached codeModel.
 */
package com.tordalio.oothuu.model;

public class SubRewardModel {
    public int id,lmu_id;
    public String  title,card_name;
    public boolean haswinner;
    public codeModel code;
}
