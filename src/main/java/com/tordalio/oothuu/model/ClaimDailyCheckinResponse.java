/*
 * Result of a check-in claim: status, message, the updated user in value and the recorded history
 * entry.
 */
package com.tordalio.oothuu.model;

public class ClaimDailyCheckinResponse {
    public DailyCheckinHistory history;
    public String message;
    public boolean status;
    public UserModel value;
}
