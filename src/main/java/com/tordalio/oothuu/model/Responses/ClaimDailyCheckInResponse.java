/*
 * Plain holder with public fields: a status flag, a message, a DailyCheckinHistory record and a
 * UserModel under value.
 */
package com.tordalio.oothuu.model.Responses;

import com.tordalio.oothuu.model.DailyCheckinHistory;
import com.tordalio.oothuu.model.UserModel;

public class ClaimDailyCheckInResponse {
    public boolean status;
    public String message;
    public DailyCheckinHistory history;
    public UserModel value;
}
