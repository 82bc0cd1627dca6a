/*
 * Builds an AlbumResourceLike from JSON that is either the like itself or wraps it under
 * albumResourceLike, parsing the chosen element with GsonHolder's Gson.
 */
package com.zoho.backstage.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zoho.backstage.model.networkResponse.AlbumResourceLike
import unnamed.GsonHolder
import java.lang.reflect.Type

class AlbumResourceLikeDeserializer : JsonDeserializer<AlbumResourceLike> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AlbumResourceLike {

        val jsonObject = json.asJsonObject
        // A missing key falls back to the whole element, so both shapes parse.
        val innerObjOrJsonObj = jsonObject.get("albumResourceLike") ?: json
        return GsonHolder.gson().fromJson(innerObjOrJsonObj, AlbumResourceLike::class.java)

    }
}
