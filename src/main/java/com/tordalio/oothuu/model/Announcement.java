/*
 * Carries one announcement's seven fields across a Parcel. writeToParcel writes the int id and
 * then six strings, and the Parcel constructor reads them back through the main constructor.
 * CREATOR is the static hook Android calls to rebuild one. A field added to one side has to be
 * added to the other at the same position, otherwise every later string lands in the wrong field.
 */
package com.tordalio.oothuu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One announcement of the games screen. Parcelable, so that a row can hand it to the detail screen
 * under the "ann" extra; the read order in the constructor follows the write order.
 */
public class Announcement implements Parcelable {
    public int id;
    public String title;
    public String image_url;
    public String btn_label;
    public String detail;
    public String link;
    public String created_at;

    public Announcement(int id, String title, String image_url, String btn_label, String detail, String link, String created_at) {
        this.id = id;
        this.title = title;
        this.image_url = image_url;
        this.btn_label = btn_label;
        this.detail = detail;
        this.link = link;
        this.created_at = created_at;
    }

    public Announcement(Parcel in) {
        // Java evaluates arguments left to right, which keeps each read matched to its parameter.
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Creator<Announcement> CREATOR = new Creator<Announcement>() {
        @Override
        public Announcement createFromParcel(Parcel parcel) {
            return new Announcement(parcel);
        }

        @Override
        public Announcement[] newArray(int i) {
            return new Announcement[i];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeString(image_url);
        parcel.writeString(btn_label);
        parcel.writeString(detail);
        parcel.writeString(link);
        parcel.writeString(created_at);
    }
}
