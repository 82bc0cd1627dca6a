package com.zoho.showtime.viewer.model;

/**
 * A presenter of the talk, as the server lists it under "presenters" / "presenter".
 */
public class Presenter {

    public String id;
    public String name;
    public String zuid;

    public String getName() {
        return name;
    }

    public String getZuid() {
        return zuid;
    }
}
