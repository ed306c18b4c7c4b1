/*
 * Data holder only: two public string fields and no methods.
 */
package com.tordalio.oothuu.model;

/**
 * The Facebook account as the Graph request "me" (fields id,name) returns it.
 */
public class FacebookResponse {
    public String id;
    public String name;
}
