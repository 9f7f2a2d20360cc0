/*
 * Immutable name-value pair; HttpUtil sends each one as a form field, turning a null value into an
 * empty string.
 */
package com.ixnotix.httpmodule.http;

/**
 * One form field of a request.
 */
public class BasicNameValuePair {

    private final String name;
    private final String value;

    public BasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Null parts print as the text null.
        return name + "=" + value;
    }
}
