/*
 * Native ad identifiers: one facebook field and three google fields.
 */
package com.tordalio.oothuu.model;

public class NativeModel {
    public String facebook;
    public String google;
    public String google2;
    public String google3;
}
