package com.android.splus.sdk.apiinterface;

import java.util.HashMap;

/**
 * One request: its url, its parameters and the parser of the answer.
 */
public class RequestModel {

    private String url;
    private HashMap<String, Object> params;
    private LoginParser parser;

    public RequestModel(String url, HashMap<String, Object> params, LoginParser parser) {
        this.url = url;
        this.params = params;
        this.parser = parser;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public LoginParser getParser() {
        return parser;
    }
}
