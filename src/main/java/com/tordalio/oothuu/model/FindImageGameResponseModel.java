/*
 * Find-image game response: status, message and a GameValue with the game id, levels, question
 * cards, total play seconds and hearts.
 */
package com.tordalio.oothuu.model;

import java.util.List;

public class FindImageGameResponseModel {
    public boolean status;
    public GameValue value;
    public String message;

    /**
     * Builds a response with only status and message, leaving value null.
     */
    public FindImageGameResponseModel( boolean status, String message){
        this.status =status;
        this.message =message;
    }

    /**
     * GameValue is a non-static inner class, so each instance belongs to an enclosing response
     * object.
     */
    public class GameValue {
        public int find_image_game_id;
        public List<FindImageLevelModel> levelModelList;
        public List<FindImageGameModel> question_list;
        public int totalgameplaysecond;
        public int heart;
    }
}
