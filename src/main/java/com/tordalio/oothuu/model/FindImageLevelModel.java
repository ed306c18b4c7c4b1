/*
 * Settings for one level: image pair count, names, seconds, id and span count.
 */
package com.tordalio.oothuu.model;

public class FindImageLevelModel {
    public int imagepair;
    public String level_name,level_name_myan;
    public int second,level_id,span_count;
}
