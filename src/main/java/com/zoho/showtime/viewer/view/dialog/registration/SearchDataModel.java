/*
 * Holds one picker row's strings, all set once in the constructor and read through getters: the
 * formatted offset, the shown id, the bracketed abbreviation and the zone id.
 */
package com.zoho.showtime.viewer.view.dialog.registration;

/**
 * Model class for search dialog
 */
public class SearchDataModel {

    public String offset;

    public String displayId;

    public String abbreviation;

    public String zoneId;

    /**
     * Arguments are taken in the order offset, display id, abbreviation, zone id.
     */
    public SearchDataModel(String o,String d,String a,String z){
        offset = o;
        displayId = d;
        abbreviation = a;
        zoneId = z;
    }
    public String getOffset(){
        return offset;
    }

    public String getAbbreviation(){
        return abbreviation;
    }

    public String getDisplayId(){
        return displayId;
    }

    public String getZoneId(){
        return zoneId;
    }
}
