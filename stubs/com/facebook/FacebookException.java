// Stand-in for the Facebook SDK 4.x login (see AccessToken).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
