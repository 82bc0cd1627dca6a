/*
 * Lists the server environments and picks one as the default, as the local choice or from the
 * stored user setting.
 */
package com.zoho.showtime.viewer.util.api;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

public enum VmServer {

    CSEZ,
    LOCAL,
    ZOHO,
    API_LOCAL,
    TEST1_LOCAL,
    PRESHOWTIME,
    WEBINAR,
    SHOWTIME_3,
    SHOWTIME_LAB,
    SHOWTIME_UI,
    SHOWTIME_HOTFIX;

    public static VmServer getDefaultServerId(){

        // The switch tests a fixed string, so this method returns ZOHO.
        switch ("liveZoho"){

            case "liveZoho":
                return VmServer.ZOHO;

            case "showtimelab":
                return VmServer.SHOWTIME_LAB;

        }
        return VmServer.ZOHO;
    }

    public static VmServer getPreferredLocalServer(){
        return VmServer.SHOWTIME_LAB;
    }

    public static VmServer getUserPreferredServer(){
        // The stored id is used as an ordinal, so 2 picks ZOHO. Reordering the constants changes
        // which server each stored id picks, and an id outside 0 to 10 throws
        // ArrayIndexOutOfBoundsException.
        return VmServer.values()[ViewMoteUtil.INSTANCE.getZohoServerId()];
    }

}
