/*
 * Holds a status flag, a message, one Invite value and an extra desc string.
 */
package com.tordalio.oothuu.model.Responses;

import com.tordalio.oothuu.model.Invite;

public class GenerateReferrralResponse {
    public boolean status;
    public String message;
    public Invite value;
    public String desc;
}
