// Stands in for gson-rmi's com.google.code.gsonrmi.serializer.ParameterSerializer (gson-rmi is not on Maven Central).
package com.google.code.gsonrmi.serializer;

import com.google.code.gsonrmi.Parameter;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/** Writes a {@link Parameter} as its value's JSON; reads one back as the JSON, typed later by its receiver. */
public class ParameterSerializer implements JsonSerializer<Parameter>, JsonDeserializer<Parameter> {

    @Override
    public JsonElement serialize(Parameter src, Type typeOfSrc, JsonSerializationContext context) {
        return src.getJson() != null ? src.getJson() : context.serialize(src.getValue(), src.getType());
    }

    @Override
    public Parameter deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return new Parameter(json);
    }
}
