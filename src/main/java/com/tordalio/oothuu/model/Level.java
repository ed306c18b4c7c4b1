/*
 * A level with its id, title, count and list of Question items.
 */
package com.tordalio.oothuu.model;

import java.util.List;

public class Level {
    public int count;
    public int level_id;
    public List<Question> question;
    public String title;
}
