/*
 * Banner ad identifiers held as plain strings: one facebook field and six google fields.
 */
package com.tordalio.oothuu.model;

public class BannerModel {
    public String facebook;
    public String google;
    public String google2;
    public String google3;
    public String google4;
    public String google5;
    public String google6;
}
