/*
 * Holds a status flag and message, with the payload nested in ValModel as a point_desc string and
 * a UserModel.
 */
package com.tordalio.oothuu.model.Responses;

import com.tordalio.oothuu.model.UserModel;

public class StoreWhatQuizResponseModel {
    public boolean status;
    public String message;
    public ValModel value;
    /**
     * As a non-static inner class, each ValModel is tied to an enclosing instance, so new
     * ValModel() only compiles with an outer object.
     */
    public class ValModel {
        public String point_desc;
        public UserModel user;

    }
}
