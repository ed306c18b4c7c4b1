/*
 * Interstitial ad identifiers as strings: one facebook field, seven numbered google fields and two
 * more google fields named for quiz and sound.
 */
package com.tordalio.oothuu.model;

public class InterstitialModel {
    public String facebook;
    public String google;
    public String google2;
    public String google3;
    public String google4;
    public String google5;
    public String google6;
    public String google7;
    public String googlequizrmer;
    public String googlesoundrmer;
}
