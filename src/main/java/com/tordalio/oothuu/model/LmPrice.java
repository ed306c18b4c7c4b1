/*
 * A price entry with id, sort order and title.
 */
package com.tordalio.oothuu.model;

public class LmPrice {
    public int price_id;
    public int sorting;
    public String title;
}
