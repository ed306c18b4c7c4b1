/*
 * Holds a code string together with two ints, code_id and reward_id.
 */
package com.tordalio.oothuu.model;

public class codeModel {
    public int code_id,reward_id;
    public String code;
}
