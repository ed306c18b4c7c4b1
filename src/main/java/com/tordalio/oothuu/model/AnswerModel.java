/*
 * One answer choice with its correctness, plus selected, over and removed flags, all false at
 * start.
 */
package com.tordalio.oothuu.model;

public class AnswerModel {
    public String answer;
    public boolean correct;
    public boolean isSelected = false;
    public boolean isover = false;
    public boolean isremoved = false;
}
