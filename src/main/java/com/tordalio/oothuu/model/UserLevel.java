/*
 * Links an lmu_id and a point count to a UserModel.
 */
package com.tordalio.oothuu.model;

public class UserLevel {
    public int lmu_id;
    public UserModel user;
    public int point;
}
