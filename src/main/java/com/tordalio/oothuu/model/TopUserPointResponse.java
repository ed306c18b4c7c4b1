/*
 * Holds a status flag, a message and a list of UserModel entries.
 */
package com.tordalio.oothuu.model;

import java.util.List;

public class TopUserPointResponse {
    public boolean status;
    public String message;
    public List<UserModel> value;
}
