/*
 * Simple response with status, message and an integer value.
 */
package com.tordalio.oothuu.model;

public class Point {
    public String message;
    public boolean status;
    public int value;
}
