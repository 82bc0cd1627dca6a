/*
 * Turns a PexError into a ViewerError. It copies the code as a string, the message and the error
 * data table, then parses the table's "rm" entry as the JSON error body. getObject and getString
 * put these back together as a map with "c" and "m" keys plus every entry of the error table, then
 * serialize that map.
 */
package com.zoho.showtime.viewer.pex;

import java.util.Hashtable;

import unnamed.ObjectSerializer;
import unnamed.PexError;
import unnamed.LogMessageBuilder;

public class ViewerPEXError extends ViewerError {

    public String code;
    public String msg;
    public Hashtable error = new Hashtable();
    public String rm;

    /**
     * The error data must hold an "rm" key. Its string form is handed to setErrorResponse for JSON
     * parsing.
     */
    public ViewerPEXError(PexError pex) {
        super(pex.message);
        code = LogMessageBuilder.newBuilder("")
            .append(pex.code)
            .toString();
        msg = pex.message;
        error = pex.errorData;
        rm = error.get("rm")
            .toString();
        setErrorResponse(rm);
    }

    /**
     * Because putAll runs last, any "c" or "m" key in the error table overwrites the code or
     * message put in before it.
     */
    private Hashtable getObject() {
        Hashtable errObj = new Hashtable();
        errObj.put("c", LogMessageBuilder.newBuilder("")
            .append(code)
            .toString());
        errObj.put("m", LogMessageBuilder.newBuilder("")
            .append(msg)
            .toString());
        errObj.putAll(error);
        return errObj;
    }

    public String getCode() {
        return LogMessageBuilder.newBuilder("")
            .append(code)
            .toString();
    }

    /**
     * Returns the msg field rather than the message stored by the superclass. They start equal,
     * but msg is public and can be changed.
     */
    @Override
    public String getMessage() {
        return msg;
    }

    public Hashtable getRemoteMessage() {
        return error;
    }

    /**
     * Serializes the combined map built by getObject.
     */
    public String getString() {
        return ObjectSerializer.serialize((Object) getObject());
    }

    @Override
    public String toString() {
        return LogMessageBuilder.appendAndFinish(LogMessageBuilder.newBuilder("[ViewerPEXError :: code = ")
            .append(code)
            .append(", msg = ")
            .append(msg)
            .append(", "), errorResponse, "]");
    }
}
