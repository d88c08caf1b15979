// Stands in for gson-rmi's com.google.code.gsonrmi.Parameter (gson-rmi is not on Maven Central).
package com.google.code.gsonrmi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * One argument or result of a remote call: a value with the type to write it as (an exception is written as
 * {@code Exception}), or the JSON it arrived as, read when the receiver knows the type it wants.
 */
public class Parameter {

    private Object value;
    private Type type;
    private JsonElement json;

    public Parameter(Object value) {
        this(value, value != null ? value.getClass() : Object.class);
    }

    public Parameter(Object value, Type type) {
        this.value = value;
        this.type = value instanceof Exception ? Exception.class : type;
    }

    public Parameter(JsonElement json) {
        this.json = json;
    }

    /** The JSON as received, or null for a value made on this side. */
    public JsonElement getJson() {
        return json;
    }

    public Object getValue() {
        return value;
    }

    public Type getType() {
        return type;
    }

    /** The value, read from the received JSON as {@code type} when it came over the wire. */
    public Object getValue(Type type, Gson gson) {
        return json != null ? gson.fromJson(json, type) : value;
    }
}
