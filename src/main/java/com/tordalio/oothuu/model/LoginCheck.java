/*
 * Login check result: status, message and a list of integer error codes.
 */
package com.tordalio.oothuu.model;

import java.util.List;

public class LoginCheck {
    public List<Integer> errors;
    public String message;
    public boolean status;
}
