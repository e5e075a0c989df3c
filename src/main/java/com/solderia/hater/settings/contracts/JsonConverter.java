/*
 * Turns objects into JSON text and back, by Class or by generic Type.
 */
package com.solderia.hater.settings.contracts;

import java.lang.reflect.Type;

public interface JsonConverter {
    String toJson(Object src);
    <T> T fromJson(String json, Type type);
    <T> T fromJson(String json, Class<T> clazzType);
}
