package com.android.splus.sdk.apiinterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a server answer into a JSONObject.
 */
public class LoginParser {

    public JSONObject parseJSON(String text) throws JSONException {
        return new JSONObject(text);
    }
}
