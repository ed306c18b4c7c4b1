/*
 * Holds a season's id, name, url, start and end dates and duration, plus an is_selected flag that
 * starts false.
 */
package com.tordalio.oothuu.model;

public class SeasonModel {
    public int season_id;
    public String name;
    public String url;
    public String start_date;
    public String end_date;
    public int duration;
    public boolean is_selected=false;
}
