/*
 * Response holder that pairs a status flag with a list of Announcement entries in value.
 */
package com.tordalio.oothuu.model;

import java.util.List;

public class AnnouncementResponse {
    public boolean status;
    public List<Announcement> value;
}
