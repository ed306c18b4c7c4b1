/*
 * A quiz question that can be passed between Android components as a Parcelable. writeToParcel
 * writes, and the Parcel constructor reads, two ints, four strings, one byte for istrue, then two
 * strings, always in that order. isPlaying is not written, so it is false after unparceling.
 */
package com.tordalio.oothuu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Question implements Parcelable {
    public int question_id,level_id;
    public String question,url,description,choice_array,linkurl,firestorageref;
    public boolean istrue = false;
    public boolean isPlaying = false;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field has to go at the
     * same position in both methods, or every later read gets a shifted value.
     */
    public Question(Parcel in) {
        question_id = in.readInt();
        level_id = in.readInt();
        question = in.readString();
        url = in.readString();
        description = in.readString();
        choice_array = in.readString();
        // istrue travels as one byte, written as 1 or 0; any nonzero byte reads back as true.
        istrue = in.readByte() != 0;
        linkurl = in.readString();
        firestorageref = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild Question objects and arrays from a
     * Parcel.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(question_id);
        dest.writeInt(level_id);
        dest.writeString(question);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeString(choice_array);
        dest.writeByte((byte) (istrue ? 1 : 0));
        dest.writeString(linkurl);
        dest.writeString(firestorageref);
    }
}
