/*
 * A plain JUnit test that AlbumResourceLikeDeserializer reads a like both when it is wrapped in an
 * albumResourceLike object and when it is bare, giving equal results. It also checks that
 * transform yields an empty event when the JSON carries none.
 */
package com.zoho.backstage.model.deserializer;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zoho.backstage.model.networkResponse.AlbumResourceLike;

import org.junit.Test;

public class AlbumResourceLikeDeserializerTest {
    /**
     * The deserializer is registered only for AlbumResourceLike, so no other type is affected.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(AlbumResourceLike.class, new AlbumResourceLikeDeserializer()).create();

    @Test
    public void readsWrappedAndBareLike() {
        AlbumResourceLike wrapped = gson.fromJson("{\"albumResourceLike\":{\"id\":\"7\",\"createdBy\":\"u1\"}}", AlbumResourceLike.class);
        AlbumResourceLike bare = gson.fromJson("{\"id\":\"7\",\"createdBy\":\"u1\"}", AlbumResourceLike.class);
        assertEquals("u1", wrapped.getCreatedBy());
        assertEquals(wrapped, bare);
        assertEquals("", bare.transform().getEvent());
    }
}
