package com.zoho.backstage.model.onAir.expo

/** One material of an exhibitor's booth (row of the BoothMaterials table); materialType 0 is a video, others are collaterals. */
data class BoothMaterials(
    val id: String,
    val exhibitor: String,
    val name: String?,
    val materialType: Int,
    val url: String,
    val videoUrl: String?
)
