/*
 * A point label stored as a string with a show flag, both set through the constructor.
 */
package com.tordalio.oothuu.model;

public class PointToChoiceModel {
    public String point;
    public boolean isShow;

    public PointToChoiceModel(String point, boolean isShow) {
        this.point = point;
        this.isShow = isShow;
    }
}
