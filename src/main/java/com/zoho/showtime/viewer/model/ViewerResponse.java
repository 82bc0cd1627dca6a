/*
 * Extends ErrorResponse with a numeric response code and a JSON string of the whole object.
 */
package com.zoho.showtime.viewer.model;

import com.zoho.showtime.viewer.util.api.APIUtility;

public class ViewerResponse extends ErrorResponse {

    public int responseCode;

    public String responseString;

    /**
     * Creates the given subclass reflectively and copies in the error looked up for "VM_" plus the
     * code, so 404 gives VM_404. It then serializes the object into responseString. If
     * instantiation fails, the stack trace is printed and null is returned.
     */
    public static <T extends ViewerResponse> T
    getViewerResponse(int responseCode, Class<T> tClass) {
        T viewerResponse = null;
        try {
            viewerResponse = tClass.newInstance();
            viewerResponse.error = ErrorResponse.getErrorResponse(
                    ErrorResponse.Codes.withValue("VM_" + responseCode)).error;
            viewerResponse.responseCode = responseCode;
            viewerResponse.responseString = APIUtility.getFullJsonFormat(viewerResponse);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return viewerResponse;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
