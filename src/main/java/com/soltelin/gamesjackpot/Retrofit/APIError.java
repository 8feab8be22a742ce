/*
 * Holds one error message string, returned unchanged by message().
 */
package com.soltelin.gamesjackpot.Retrofit;

public class APIError {

    private String Message;

    public String message() {
        return Message;
    }

}
