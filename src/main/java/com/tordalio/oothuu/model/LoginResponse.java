/*
 * Login result: status, message, the user in value, season info, and a daily login point response
 * in random.
 */
package com.tordalio.oothuu.model;

import com.tordalio.oothuu.model.Responses.DailyLoginPointResponse;

public class LoginResponse {
    public String message;
    public DailyLoginPointResponse random;
    public SeasonInfo season_info;
    public boolean status;
    public UserModel value;
}
