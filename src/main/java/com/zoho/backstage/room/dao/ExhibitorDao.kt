/*
 * Looks up one stored exhibitor by id, giving its booth record.
 */
package com.zoho.backstage.room.dao

import com.zoho.backstage.room.entities.onair.ExhibitorEntity

interface ExhibitorDao {
    // BoothInfoActivity
    fun getExhibitor(id: String): ExhibitorEntity?
}
