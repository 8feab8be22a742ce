/*
 * Wraps a user details JSON object in one public field, stored by reference, not copied.
 */
package com.soltelin.gamesjackpot.Model;

import org.json.JSONObject;

public class UserDetailsModel {
    public JSONObject userDetails;

    public UserDetailsModel(JSONObject jsonObject) {
        userDetails = jsonObject;
    }
}
