// Stands in for gson-rmi's com.google.code.gsonrmi.serializer.ExceptionSerializer (gson-rmi is not on Maven Central).
package com.google.code.gsonrmi.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes an exception as {@code {"class": ..., "message": ...}} and reads it back as that class when it has a
 * (String) constructor, else as a plain {@code Exception} naming the class.
 */
public class ExceptionSerializer implements JsonSerializer<Exception>, JsonDeserializer<Exception> {

    @Override
    public JsonElement serialize(Exception src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        json.addProperty("class", src.getClass().getName());
        json.addProperty("message", src.getMessage());
        return json;
    }

    @Override
    public Exception deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        String className = object.get("class").getAsString();
        String message = object.has("message") && !object.get("message").isJsonNull() ? object.get("message").getAsString() : null;
        try {
            return (Exception) Class.forName(className).getConstructor(String.class).newInstance(message);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return new Exception(className + ": " + message);
        }
    }
}
