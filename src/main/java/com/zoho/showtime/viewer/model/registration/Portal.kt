/*
 * Describes an organization portal by name, logo and URLs. The string logo flag is interpreted
 * through ViewMoteUtil.isEnabled on each call.
 */
package com.zoho.showtime.viewer.model.registration

import com.zoho.showtime.viewer.util.common.ViewMoteUtil

data class Portal(
        val orgName: String?,
        val portalName: String?,
        val id: String?,
        val isLogoExists: String?,
        val zsoid: String?,
        val orgLogoUrl: String?,
        val url: String?
) {
    fun isLogoExistsEnabled() = ViewMoteUtil.isEnabled(isLogoExists)
}
