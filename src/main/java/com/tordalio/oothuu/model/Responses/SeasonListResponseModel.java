/*
 * Holds a status flag, a message and a list of SeasonModel entries.
 */
package com.tordalio.oothuu.model.Responses;

import com.tordalio.oothuu.model.SeasonModel;

import java.util.List;

public class SeasonListResponseModel {
    public boolean status;
    public String message;
    public List<SeasonModel> value;
}
