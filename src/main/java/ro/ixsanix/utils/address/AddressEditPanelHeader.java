/*
 * Holds the layout, row and column constraint strings of an address edit panel, together with its
 * ordered list of AddressEditPanelField entries. The class has no setters, so values come from
 * fromJson or same-package code. toJson writes each member under a numeric id only when it is
 * non-null. fromJson reads ids in any order, clears a member on a JSON null and skips unknown ids.
 * A member left out of the output therefore stays null when read into a new instance.
 */
package ro.ixsanix.utils.address;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.HeaderFieldsToken;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

public class AddressEditPanelHeader implements Serializable, ProguardKeepMethods, ProguardKeepNames {

     String layoutConstraints;
     String rowConstraints;
     String columnConstraints;
     /**
      * Both toJson and fromJson handle the elements through the adapter for HeaderFieldsToken, so
      * each entry's JSON shape depends on that adapter.
      */
     List<AddressEditPanelField> fields;


    public String getLayoutConstraints() {
        return layoutConstraints;
    }

    public String getRowConstraints() {
        return rowConstraints;
    }

    public String getColumnConstraints() {
        return columnConstraints;
    }

    public List<AddressEditPanelField> getFields() {
        return fields;
    }

    /**
     * These ids pair with fromJson's cases: 198 for layoutConstraints, 150 for rowConstraints, 485
     * for columnConstraints and 351 for fields. Changing one side without the other loses that
     * member on the next read.
     */
    public void toJson(final Gson gson, final JsonWriter writer, final FieldIdWriter ids) throws IOException {
        writer.beginObject();

        if (layoutConstraints != null) {
            ids.writeId(writer, 198);

            writer.value(layoutConstraints);
            
        }

        if (rowConstraints != null) {
            ids.writeId(writer, 150);

            writer.value(rowConstraints);
            
        }

        if (columnConstraints != null) {
            ids.writeId(writer, 485);

            writer.value(columnConstraints);
            
        }

        if (fields != null) {
            ids.writeId(writer, 351);

            GsonAdapters.adapterFor(gson, new HeaderFieldsToken(), fields).write(writer, fields);
            
        }
        
        writer.endObject();
    }

    /**
     * A JSON boolean in a constraint slot is kept as its text, for example false becomes "false".
     * A repeated id overwrites the earlier value.
     */
    public void fromJson(final Gson gson, final JsonReader reader, final FieldIdReader ids) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            switch (ids.readId(reader)) {
                case 150: // rowConstraints
                    if (reader.peek() != JsonToken.NULL) {
                        if (reader.peek() == JsonToken.BOOLEAN) {
                            rowConstraints = Boolean.toString(reader.nextBoolean());
                        } else {
                            rowConstraints = reader.nextString();
                        }
                    } else {
                        rowConstraints = (null);
                        // nextNull consumes the null token so the next loop pass reads an id, not
                        // a leftover value.
                        reader.nextNull();
                    }
                    break;

                case 198: // layoutConstraints
                    if (reader.peek() != JsonToken.NULL) {
                        if (reader.peek() == JsonToken.BOOLEAN) {
                            layoutConstraints = Boolean.toString(reader.nextBoolean());
                        } else {
                            layoutConstraints = reader.nextString();
                        }
                    } else {
                        layoutConstraints = (null);
                        reader.nextNull();
                    }
                    break;

                case 351: // fields
                    if (reader.peek() != JsonToken.NULL) {
                        fields = gson.getAdapter(new HeaderFieldsToken()).read(reader);
                    } else {
                        fields = (null);
                        reader.nextNull();
                    }
                    break;

                case 485: // columnConstraints
                    if (reader.peek() != JsonToken.NULL) {
                        if (reader.peek() == JsonToken.BOOLEAN) {
                            columnConstraints = Boolean.toString(reader.nextBoolean());
                        } else {
                            columnConstraints = reader.nextString();
                        }
                    } else {
                        columnConstraints = (null);
                        reader.nextNull();
                    }
                    break;

                default:
                    // Skipping the whole value, even an object or array, keeps later ids readable
                    // when the input has members this class does not know.
                    reader.skipValue();
            }
        }

        reader.endObject();
    }

}
