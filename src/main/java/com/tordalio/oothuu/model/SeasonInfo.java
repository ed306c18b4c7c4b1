/*
 * Season details that can be written into and rebuilt from an Android Parcel. writeToParcel writes
 * the eleven fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. A Parcel stores no field names, so the two sequences must match or
 * values land in the wrong fields.
 */
package com.tordalio.oothuu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SeasonInfo implements Parcelable {

    public int event_duration;
    public int remaining;
    public String startdate;
    public String enddate;
    public String enddateString;
    public String season_title;
    public String season_prize;
    public String season_photo;
    public int showCard;
    public int needinitialads;
    public int adformatnumber;

    /**
     * Reads two ints, six strings, then three ints, mirroring writeToParcel; a new field goes at
     * the same position in both.
     */
    public SeasonInfo(Parcel in) {
        this.event_duration = in.readInt();
        this.remaining = in.readInt();
        this.startdate = in.readString();
        this.enddate = in.readString();
        this.enddateString = in.readString();
        this.season_title = in.readString();
        this.season_prize = in.readString();
        this.season_photo = in.readString();
        this.showCard = in.readInt();
        this.needinitialads = in.readInt();
        this.adformatnumber = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild SeasonInfo objects, and newArray returns
     * an array of nulls of the requested size.
     */
    public static final Creator<SeasonInfo> CREATOR = new Creator<SeasonInfo>() {
        @Override
        public SeasonInfo createFromParcel(Parcel parcel) {
            return new SeasonInfo(parcel);
        }

        @Override
        public SeasonInfo[] newArray(int i) {
            return new SeasonInfo[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(event_duration);
        parcel.writeInt(remaining);
        parcel.writeString(startdate);
        parcel.writeString(enddate);
        parcel.writeString(enddateString);
        parcel.writeString(season_title);
        parcel.writeString(season_prize);
        parcel.writeString(season_photo);
        parcel.writeInt(showCard);
        parcel.writeInt(needinitialads);
        parcel.writeInt(adformatnumber);
    }
}
