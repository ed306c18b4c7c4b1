/*
 * Point award response carrying status, message, the awarded PointModel and the updated user.
 */
package com.tordalio.oothuu.model;

public class DailyPointResponse {
    public String message;
    public PointModel point;
    public boolean status;
    public UserModel value;
}
