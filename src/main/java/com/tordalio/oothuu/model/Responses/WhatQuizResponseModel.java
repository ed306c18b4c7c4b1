/*
 * Holds a status flag and message with a nested ValueModel carrying a MainWhatQuizModel and two
 * ints, wq_h_id and max_sec.
 */
package com.tordalio.oothuu.model.Responses;

import com.tordalio.oothuu.model.MainWhatQuizModel;

public class WhatQuizResponseModel {
    public boolean status;
    public String message;
    public ValueModel value;

    public class ValueModel {
        public MainWhatQuizModel what_quiz;
        public int wq_h_id,max_sec;
    }

}
