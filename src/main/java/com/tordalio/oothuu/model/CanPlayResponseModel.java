/*
 * Response that says whether play is allowed, with a message.
 */
package com.tordalio.oothuu.model;

public class CanPlayResponseModel {
    public String message;
    public boolean status;
}
