/*
 * Holds the settings for one field of an address edit panel: its list of choices, layout string,
 * label, flags for mandatory, visibility, focus and separator, the address field it edits, a
 * button class name, the other fields it updates and a click count. The class has no setters, so
 * values arrive through fromJson or same-package code. The getters return the stored objects, so a
 * caller gets the lists themselves. toJson and fromJson map each member to a numeric id through
 * FieldIdWriter and FieldIdReader, and both must use the same id for each member for a round trip
 * to work.
 */
package ro.ixsanix.utils.address;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.EnumeratedValuesToken;
import unnamed.UpdateFieldsToken;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

public class AddressEditPanelField implements Serializable, ProguardKeepMethods, ProguardKeepNames {
     /**
      * Null means absent: toJson then leaves out id 136, and a JSON null read by fromJson sets it
      * back to null.
      */
     List<String> enumeratedValues;
     /**
      * Starts as the empty string, but a JSON null in fromJson sets it to null. toJson then leaves
      * it out, so reading that output into a new instance gives "" rather than null.
      */
     String layout = "";
     String label;
     boolean mandatory = false;
     boolean visible = true;
     boolean focusable = true;
     boolean focusCycleRoot = false;
     boolean separator = false;
     AddressFieldType field;
     String buttonClassname;
     List<AddressFieldType> updateOtherFields;
     /**
      * Written on every toJson call under id 336. A JSON null on read keeps the current value,
      * which is 0 for a new instance.
      */
     int editableClickCount = 0;

    public List<String> getEnumeratedValues() {
        return enumeratedValues;
    }

    public String getLayout() {
        return layout;
    }

    public String getLabel() {
        return label;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public AddressFieldType getField() {
        return field;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public boolean isFocusCycleRoot() {
        return focusCycleRoot;
    }

    public int getEditableClickCount() {
        return editableClickCount;
    }

    public String getButtonClassname() {
        return buttonClassname;
    }

    public List<AddressFieldType> getUpdateOtherFields() {
        return updateOtherFields;
    }

    public boolean isSeparator() {
        return separator;
    }

    @Override
    public String toString() {
        // Lists every member except visibleIfNoInitialValue, which is declared below and is not
        // part of this text.
        return "AddressEditPanelField{" +
                "enumeratedValues=" + enumeratedValues +
                ", layout='" + layout + '\'' +
                ", label='" + label + '\'' +
                ", mandatory=" + mandatory +
                ", visible=" + visible +
                ", focusable=" + focusable +
                ", focusCycleRoot=" + focusCycleRoot +
                ", separator=" + separator +
                ", field=" + field +
                ", buttonClassname='" + buttonClassname + '\'' +
                ", updateOtherFields=" + updateOtherFields +
                ", editableClickCount=" + editableClickCount +
                '}';
    }

    /**
     * Defaults to true. Like the other boolean flags, toJson always writes it, and fromJson leaves
     * it unchanged when it meets a JSON null.
     */
    boolean visibleIfNoInitialValue = true;

    public boolean isVisibleIfNoInitialValue() {
        return visibleIfNoInitialValue;
    }

    /**
     * Writes one JSON object. Reference members are written only when non-null, each after its id,
     * while the primitive flags and the count are always written. Each id must match the case
     * fromJson uses for that member: label goes out under 119 and is read back by case 119.
     */
    public void toJson(final Gson gson, final JsonWriter writer, final FieldIdWriter ids) throws IOException {
        writer.beginObject();

        if (enumeratedValues != null) {
            ids.writeId(writer, 136);

            // The list is written by the adapter that GsonAdapters picks for EnumeratedValuesToken
            // and this value. fromJson reads it with gson.getAdapter on the same token type, so
            // the two must stay paired.
            GsonAdapters.adapterFor(gson, new EnumeratedValuesToken(), enumeratedValues).write(writer, enumeratedValues);
            
        }

        if (layout != null) {
            ids.writeId(writer, 378);

            writer.value(layout);
            
        }

        if (label != null) {
            ids.writeId(writer, 119);

            writer.value(label);
            
        }

        // From here the flags are written without a null check, because primitives cannot be null.
        ids.writeId(writer, 170);

        writer.value(mandatory);

        ids.writeId(writer, 486);

        writer.value(visible);

        ids.writeId(writer, 400);

        writer.value(focusable);

        ids.writeId(writer, 280);

        writer.value(focusCycleRoot);

        ids.writeId(writer, 222);

        writer.value(separator);

        ids.writeId(writer, 146);

        writer.value(visibleIfNoInitialValue);

        if (field != null) {
            ids.writeId(writer, 155);

            GsonAdapters.adapterFor(gson, AddressFieldType.class, field).write(writer, field);
            
        }

        if (buttonClassname != null) {
            ids.writeId(writer, 149);

            writer.value(buttonClassname);
            
        }

        if (updateOtherFields != null) {
            ids.writeId(writer, 197);

            GsonAdapters.adapterFor(gson, new UpdateFieldsToken(), updateOtherFields).write(writer, updateOtherFields);
            
        }

        ids.writeId(writer, 336);

        // Boxing selects the Number overload of writer.value, so the output is a plain JSON
        // integer that fromJson reads back with nextInt.
        writer.value(Integer.valueOf(editableClickCount));
        
        writer.endObject();
    }

    /**
     * Reads one JSON object and assigns members by id, so keys may come in any order and a
     * repeated id overwrites the earlier value. Ids missing from the input leave their member as
     * it was.
     */
    public void fromJson(final Gson gson, final JsonReader reader, final FieldIdReader ids) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            switch (ids.readId(reader)) {
                case 119: // label
                    if (reader.peek() != JsonToken.NULL) {
                        // String members also accept a JSON boolean, stored as its text: true
                        // becomes "true".
                        if (reader.peek() == JsonToken.BOOLEAN) {
                            label = Boolean.toString(reader.nextBoolean());
                        } else {
                            label = reader.nextString();
                        }
                    } else {
                        // A JSON null clears string and list members. nextNull must still consume
                        // the token, or the next readId would land on the null instead of a key.
                        label = (null);
                        reader.nextNull();
                    }
                    break;

                case 136: // enumeratedValues
                    if (reader.peek() != JsonToken.NULL) {
                        enumeratedValues = gson.getAdapter(new EnumeratedValuesToken()).read(reader);
                    } else {
                        enumeratedValues = (null);
                        reader.nextNull();
                    }
                    break;

                case 146: // visibleIfNoInitialValue
                    if (reader.peek() != JsonToken.NULL) {
                        // The adapter's Boolean is unboxed into the primitive. The NULL check
                        // above keeps unboxing from seeing null, and a JSON null leaves the flag
                        // at its current value.
                        visibleIfNoInitialValue = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;

                case 149: // buttonClassname
                    if (reader.peek() != JsonToken.NULL) {
                        if (reader.peek() == JsonToken.BOOLEAN) {
                            buttonClassname = Boolean.toString(reader.nextBoolean());
                        } else {
                            buttonClassname = reader.nextString();
                        }
                    } else {
                        buttonClassname = (null);
                        reader.nextNull();
                    }
                    break;

                case 155: // field
                    if (reader.peek() != JsonToken.NULL) {
                        field = (gson.getAdapter(AddressFieldType.class).read(reader));
                    } else {
                        field = (null);
                        reader.nextNull();
                    }
                    break;

                case 170: // mandatory
                    if (reader.peek() != JsonToken.NULL) {
                        mandatory = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;

                case 197: // updateOtherFields
                    if (reader.peek() != JsonToken.NULL) {
                        updateOtherFields = gson.getAdapter(new UpdateFieldsToken()).read(reader);
                    } else {
                        updateOtherFields = (null);
                        reader.nextNull();
                    }
                    break;

                case 222: // separator
                    if (reader.peek() != JsonToken.NULL) {
                        separator = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;

                case 280: // focusCycleRoot
                    if (reader.peek() != JsonToken.NULL) {
                        focusCycleRoot = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;

                case 336: // editableClickCount
                    if (reader.peek() != JsonToken.NULL) {
                        try {
                            // nextInt also accepts a numeric string, but values such as 2.5 or
                            // "abc" throw NumberFormatException. That exception is rethrown as
                            // JsonSyntaxException, so callers see a Gson parse error.
                            editableClickCount = (reader.nextInt());
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        reader.nextNull();
                    }
                    break;

                case 378: // layout
                    if (reader.peek() != JsonToken.NULL) {
                        if (reader.peek() == JsonToken.BOOLEAN) {
                            layout = Boolean.toString(reader.nextBoolean());
                        } else {
                            layout = reader.nextString();
                        }
                    } else {
                        layout = (null);
                        reader.nextNull();
                    }
                    break;

                case 400: // focusable
                    if (reader.peek() != JsonToken.NULL) {
                        focusable = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;

                case 486: // visible
                    if (reader.peek() != JsonToken.NULL) {
                        visible = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;

                default:
                    // Unknown ids are skipped whole, nested objects included, so the reader stays
                    // aligned on the next id.
                    reader.skipValue();
            }
        }

        reader.endObject();
    }

}
