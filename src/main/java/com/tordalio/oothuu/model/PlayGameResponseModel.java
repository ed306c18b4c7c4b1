/*
 * Game start response: status, message, the Level to play and its BoyMessageModel texts.
 */
package com.tordalio.oothuu.model;

public class PlayGameResponseModel {
    public BoyMessageModel boyMessageModel;
    public String message;
    public boolean status;
    public Level value;
}
