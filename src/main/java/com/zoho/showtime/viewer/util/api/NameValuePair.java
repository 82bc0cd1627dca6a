/*
 * Defines a name and value pair that NetworkUtil.getQuery URL-encodes into name=value form.
 */
package com.zoho.showtime.viewer.util.api;

public interface NameValuePair {
    String getName();

    String getValue();
}
