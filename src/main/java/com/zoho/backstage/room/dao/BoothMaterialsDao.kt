/*
 * Reads the stored booth materials belonging to one exhibitor's id.
 */
package com.zoho.backstage.room.dao

import com.zoho.backstage.model.onAir.expo.BoothMaterials

interface BoothMaterialsDao {
    // BoothInfoActivity
    fun getMaterials(exhibitorId: String): List<BoothMaterials>
}
