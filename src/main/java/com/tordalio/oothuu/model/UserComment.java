/*
 * Holds a comment text together with an lmu_id, an lmu_name and a url.
 */
package com.tordalio.oothuu.model;

public class UserComment {

    public int lmu_id;
    public String lmu_name,url,comment;
}
