/*
 * Holds a status flag and message, an InviteHistory as value and a UserModel under userdata.
 */
package com.tordalio.oothuu.model.Responses;

import com.tordalio.oothuu.model.InviteHistory;
import com.tordalio.oothuu.model.UserModel;

public class InviteClaimResponse {
    public boolean status;
    public String message;
    public InviteHistory value;
    public UserModel userdata;
}
