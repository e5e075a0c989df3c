/*
 * One piece of a chat message: raw bytes tagged with a MIME type. toString decodes the bytes as
 * UTF-8 for display. The array is stored and returned as given, so callers share it.
 */
package com.solderia.hater.models;

import com.solderia.hater.models.enums.MIMEType;

import java.nio.charset.StandardCharsets;

public class HaterMessagePart{
    private byte[] data;
    private MIMEType mimeType;

    public HaterMessagePart(byte[] data, MIMEType mimeType){
        this.data = data;
        this.mimeType = mimeType;
    }

    public MIMEType getMimeType() {
        return mimeType;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HaterMessagePart{" +
                "data (converted to String) =" + new String(data, StandardCharsets.UTF_8) +
                ", mimeType=" + mimeType +
                '}';
    }
}
