/*
 * Response holding announcements, a top-winner user list, a status flag, and one PointModel for
 * each point source: find image, get now, guess, quiz guess and spin.
 */
package com.tordalio.oothuu.model;

import java.util.List;

public class AvailableDailyPointResponse {
    public List<Announcement> announcement_data;
    public PointModel findimagegame;
    public PointModel getnow;
    public PointModel guessgame;
    public PointModel quizzguessgame;
    public PointModel spin;
    public boolean status;
    public List<UserModel> topwinner;
}
