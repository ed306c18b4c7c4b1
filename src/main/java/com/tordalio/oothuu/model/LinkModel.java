/*
 * A link with its URL, title and link type, all set through the constructor.
 */
package com.tordalio.oothuu.model;

public class LinkModel {
    public String url,title, link_type;

    public LinkModel(String url, String title, String link_type) {
        this.url = url;
        this.title = title;
        this.link_type = link_type;
    }
}
