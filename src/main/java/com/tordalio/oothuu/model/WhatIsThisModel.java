/*
 * Holds an option's id and name with four flags: is_true, is_selected, is_ready and is_over.
 */
package com.tordalio.oothuu.model;

public class WhatIsThisModel {
    public int  id;
    public String name;
    public boolean is_selected,is_ready,is_over;
    public boolean  is_true;

    /**
     * Arguments come as id, name, is_true, is_selected, is_ready, is_over, an order that differs
     * from the field declarations, so check positions when calling.
     */
    public WhatIsThisModel(int id, String name, boolean is_true, boolean is_selected, boolean is_ready, boolean is_over) {
        this.id = id;
        this.name = name;
        this.is_true = is_true;
        this.is_selected = is_selected;
        this.is_ready = is_ready;
        this.is_over = is_over;

    }
    /**
     * Leaves id at 0, name null and every flag false.
     */
    public WhatIsThisModel() {

    }
}
