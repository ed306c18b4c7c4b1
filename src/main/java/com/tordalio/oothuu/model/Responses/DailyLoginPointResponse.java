/*
 * Pairs a message string with a single DailyLoginPoint value and has no status flag, unlike most
 * sibling responses.
 */
package com.tordalio.oothuu.model.Responses;

import com.tordalio.oothuu.model.DailyLoginPoint;

public class DailyLoginPointResponse {
    public String message;
    public DailyLoginPoint value;
}
