/*
 * Holds an answer choice's id, name and is_selected flag, and this single constructor sets all
 * three, so no no-arg constructor exists.
 */
package com.tordalio.oothuu.model;

public class WhatIsThisAnswerModel {
    public int id;
    public String  name;
    public boolean is_selected;

    public WhatIsThisAnswerModel(int id, String name, boolean is_selected) {
        this.id = id;
        this.name = name;
        this.is_selected = is_selected;
    }
}
