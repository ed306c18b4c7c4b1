/*
 * Random pick setup data: active user count, ads flag, date and text fields, progress and the
 * user.
 */
package com.tordalio.oothuu.model;

public class RamdomPickInitModel {
    public int activeUser;
    public boolean adsShow;
    public String dateTime,desc,status,prize,quiz;
    public int progress;
    public UserModel user;
}
