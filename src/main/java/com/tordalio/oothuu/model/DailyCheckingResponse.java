/*
 * Check-in list response with a status flag, a canclaim flag and a testing string.
 */
package com.tordalio.oothuu.model;

import java.util.List;

public class DailyCheckingResponse {
    public boolean canclaim;
    public List<DailyCheckin> list;
    public boolean status;
    public String testing;
}
