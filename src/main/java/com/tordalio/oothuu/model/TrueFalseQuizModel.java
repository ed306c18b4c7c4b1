/*
 * Holds a question and its reason, the answeredCount, trueCount and falseCount tallies, and two
 * booleans, trueBtn and falseBtn.
 */
package com.tordalio.oothuu.model;

public class TrueFalseQuizModel {

    public String question;
    public int answeredCount;
    public boolean trueBtn;
    public boolean falseBtn;
    public int trueCount;
    public int falseCount;
    public String reason;

}
