/*
 * Rewarded ad identifiers: one facebook field and two google fields.
 */
package com.tordalio.oothuu.model;

public class RewardedModel {
    public String facebook;
    public String google;
    public String google2;
}
