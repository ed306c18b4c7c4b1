/*
 * Message strings for each outcome, plus one int removervalue. The q-fields cover every true/false
 * combination of the first questions: two for question one, four for questions one and two, and
 * eight for all three. For example, q2true_q1false_str holds the text for question two true with
 * question one false.
 */
package com.tordalio.oothuu.model;

public class BoyMessageModel {
    public String betrue_str;
    public String canselectans_str;
    public String countdowntime_str;
    public String q1falsestr;
    public String q1truestr;
    public String q2false_q1falsestr;
    public String q2false_q1truestr;
    public String q2true_q1falsestr;
    public String q2true_q1truestr;
    public String q3false_q2false_q1false_str;
    public String q3false_q2false_q1true_str;
    public String q3false_q2true_q1false_str;
    public String q3false_q2true_q1true_str;
    public String q3true_q2false_q1false_str;
    public String q3true_q2false_q1true_str;
    public String q3true_q2true_q1false_str;
    public String q3true_q2true_q1true_str;
    public int removervalue;
    public String sofast_str;

}
