/*
 * One card in the find-image game, with an id, a name, an image URL and clicked, already and show
 * flags; the last two are set only through the constructor.
 */
package com.tordalio.oothuu.model;

import com.google.gson.annotations.SerializedName;

public class FindImageGameModel {
        /**
         * Gson fills user_id from the JSON key question_id and name from the key question, not
         * from the Java field names.
         */
        @SerializedName("question_id")
        public int user_id;
        @SerializedName("question")
        public String name;
        public String url;
        public Boolean isClicked =false;
        public Boolean isAlready,isShow;

    public FindImageGameModel(int user_id, String url, String name, Boolean isAlready,Boolean isShow) {
        this.user_id = user_id;
        this.url = url;
        this.name = name;
        this.isAlready =isAlready;
        this.isShow =isShow;
    }
}
