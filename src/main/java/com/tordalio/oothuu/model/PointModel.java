/*
 * One point record with point, max, angle, title and timestamp, plus the user and a list of top
 * user levels.
 */
package com.tordalio.oothuu.model;

import java.util.List;

public class PointModel {
    public int angle;
    public String created_at;
    public int max;
    public int point;
    public String title;
    public UserModel user;
    public List<UserLevel> topUserLevel;
}
