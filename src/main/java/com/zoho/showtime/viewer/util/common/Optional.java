/*
 * Holder that lets a possibly null value travel as a non-null object. isEmpty reports whether the
 * wrapped value is null.
 */
package com.zoho.showtime.viewer.util.common;

import unnamed.LogMessageBuilder;

public class Optional<M> {

    public final M optional;

    public Optional(M optional) {
        this.optional = optional;
    }

    /**
     * Accepts null and gives an empty wrapper rather than throwing.
     */
    public static <M> Optional<M> of(M newItHere) {
        return new Optional<>(newItHere);
    }

    public M get() {
        return optional;
    }

    public boolean isEmpty() {
        return optional == null;
    }

    @Override
    public String toString() {
        return LogMessageBuilder.finish(LogMessageBuilder.builder("[optional = "), optional, "]");
    }
}
