/*
 * Names the response to an audience quit call while adding nothing to ViewerResponse.
 */
package com.zoho.showtime.viewer.model.engagement;

import com.zoho.showtime.viewer.model.ViewerResponse;

public class AudienceQuitResponse extends ViewerResponse {
}
