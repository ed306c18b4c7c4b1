/*
 * One quiz item with id, level, image URL, answer and correct JSON strings, hint and storage
 * reference.
 */
package com.tordalio.oothuu.model;

public class MainWhatQuizModel {

    public int wq_id,level;
    public String url, answer_json, correct_json, show_one_word,hint_desc,firestorageref;


}
