/*
 * Holds a status flag, a message and a UserModel returned as value.
 */
package com.tordalio.oothuu.model;

public class StorePointResponseModel {
    public  boolean  status;
    public  String  message;
    public UserModel value;

}
