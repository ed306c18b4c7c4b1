/*
 * One daily check-in entry with its id, point amount, display texts and color code, plus the
 * history records linked to it.
 */
package com.tordalio.oothuu.model;

import java.util.List;

public class DailyCheckin {
    public String colorcode;
    public int dci_id;
    public List<DailyCheckinHistory> history;
    public String main_desc;
    public int points;
    public String sec_desc;
    public String title;
}
