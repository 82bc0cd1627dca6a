/*
 * Holds a screenType string in a public field, with an empty constructor.
 */
package com.zoho.showtime.viewer.model;

public class Orientation {

    public String screenType;

    public Orientation() {
    }
}
