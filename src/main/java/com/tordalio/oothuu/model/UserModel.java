/*
 * User record mapped to JSON by Gson, with nested LmPrice and InviteHistory objects alongside the
 * flat fields.
 */
package com.tordalio.oothuu.model;

import com.google.gson.annotations.SerializedName;

public class UserModel {
    /**
     * The annotation fixes the JSON key, so renaming this Java field keeps the key "id"; lmu_id
     * below works the same way.
     */
    @SerializedName("id")
    public  int id;
    @SerializedName("lmu_id")
    public int lmu_id;
    public  int point;
    public  String lmu_name;
    public  String facebook_id;
    public  String lmu_phone;
    public  String password;
    public  String prize;
    public String  point_expire_date;
    public boolean ready;
    public String url;
    public String updated_at;
    public LmPrice lmprice;
    public InviteHistory invite_histoy;

}
