/*
 * Response with status, message and a list of Spin records.
 */
package com.tordalio.oothuu.model;

import java.util.List;

public class PointedUserListResponse{
    public String message;
    public boolean status;
    public List<Spin> value;
}
