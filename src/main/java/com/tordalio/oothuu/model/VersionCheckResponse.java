/*
 * Unlike the other responses, status here is a String; it comes with a message, a link, an
 * istesting flag, an AdsModel and a StringResModel of display texts.
 */
package com.tordalio.oothuu.model;

public class VersionCheckResponse
{

    public String status;
    public String message;
    public String link;
    public boolean istesting;
    public AdsModel ads;
    public StringResModel stringresource;

}
