/*
 * Holds a status flag, a message and one Invite value.
 */
package com.tordalio.oothuu.model.Responses;

import com.tordalio.oothuu.model.Invite;

public class ShowInviteHistoryResponse {
    public boolean status;
    public String message;
    public Invite value;
}
