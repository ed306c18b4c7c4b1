/*
 * One recorded check-in, linking entry dci_id and user lmu_id, with the points given and its
 * timestamp.
 */
package com.tordalio.oothuu.model;

public class DailyCheckinHistory {
    public String created_at;
    public int dailycheckin_history_id;
    public int dci_id;
    public int lmu_id;
    public int point;
}
