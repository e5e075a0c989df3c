/*
 * Common view of a chat message: its MIME type, as enum and raw string, and its content parts.
 */
package com.solderia.hater.models;

import com.solderia.hater.models.enums.MIMEType;

import java.util.List;

public interface IChatMessage{
    MIMEType getMIMEType();
    String getMIMETypeRawValue();
    List<HaterMessagePart> getHaterMessageParts();
}
