/*
 * Pairs a created_at string and a point count with a UserModel.
 */
package com.tordalio.oothuu.model;

public class Spin {
    public String created_at;
    public int point;
    public UserModel user;
}
