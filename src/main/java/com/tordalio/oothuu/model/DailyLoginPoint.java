/*
 * Daily login points for one user id, with a message.
 */
package com.tordalio.oothuu.model;

public class DailyLoginPoint {
    public int lmu_id;
    public String message;
    public int point;
}
