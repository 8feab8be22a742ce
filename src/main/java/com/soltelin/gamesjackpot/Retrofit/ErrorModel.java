/*
 * A plain holder with public status and message fields, getters for both, and an empty inner Data
 * type.
 */
package com.soltelin.gamesjackpot.Retrofit;

public class ErrorModel {
    public String status;

    public String getStatus() {
        return status;
    }

    public Data data;

    public String message;

    public String getMessage() {
        return message;
    }


    public class Data {
    }
}
