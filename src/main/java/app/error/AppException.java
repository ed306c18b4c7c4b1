/*
 * An application error that hands its message unchanged to BaseException.
 */
package app.error;

import errors.BaseException;

public final class AppException extends BaseException {
    public AppException(String message) {
        super(message);
    }
}
