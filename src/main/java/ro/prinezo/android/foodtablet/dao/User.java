/*
 * Maps a row of the ORMLite table "useri" onto an object holding a generated id, login_name, an
 * Integer color, nume_prenume, parola, three cod_autentificare strings and a retur flag, plus a
 * lastModified date that has no column. ORMLite builds instances through the no-argument
 * constructor and fills the annotated fields. toJson and fromJson move the same fields,
 * lastModified included, through Gson under numeric codes from CodeWriter and CodeReader. The two
 * methods must agree on every code, because a key the reader does not recognise is skipped. Text
 * fields also accept a JSON boolean and keep it as "true" or "false".
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

/**
 * ORMLite stores each instance as a row of the table named "useri", with one column per annotated
 * field, named after the field.
 */
@DatabaseTable(tableName = "useri")
public class User implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * Equals the nume_prenume field name, which ORMLite also uses as its column name, so the
     * constant can name that column in queries.
     */
    public static final String NUME_PRENUME_FIELD_NAME = "nume_prenume";

    /**
     * The database assigns this on insert. It is null on objects from the eight-argument
     * constructor until they are created.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer  id;

    @DatabaseField
    private String login_name;

    /**
     * An Integer rather than an int, so it can be null. A JSON null resets it to null, unlike the
     * primitive retur.
     */
    @DatabaseField
    private Integer color;

    @DatabaseField
    private String nume_prenume;

    @DatabaseField
    private String parola;

    @DatabaseField
    private String cod_autentificare1;

    @DatabaseField
    private String cod_autentificare2;

    @DatabaseField
    private String cod_autentificare3;

    /**
     * A primitive, so toJson always writes it (false when never set), and a JSON null in fromJson
     * leaves it unchanged.
     */
    @DatabaseField
    private boolean retur;

    private Date lastModified;

    /**
     * ORMLite needs this no-argument constructor to create instances that it then fills from a
     * row.
     */
    public User() {
    }

    /**
     * The parameter order differs from the field order: retur comes fifth, before the three
     * cod_autentificare values. A call therefore passes login, color, nume_prenume, parola, retur,
     * then codes 1 to 3. id stays null until insert.
     */
    public User(String login_name, Integer color, String nume_prenume, String parola, boolean retur, String cod_autentificare1, String cod_autentificare2, String cod_autentificare3) {
        this.login_name = login_name;
        this.color = color;
        this.nume_prenume = nume_prenume;
        this.parola = parola;
        this.cod_autentificare1 = cod_autentificare1;
        this.cod_autentificare2 = cod_autentificare2;
        this.cod_autentificare3 = cod_autentificare3;
        this.retur = retur;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public String getNume_prenume() {
        return nume_prenume;
    }

    public void setNume_prenume(String nume_prenume) {
        this.nume_prenume = nume_prenume;
    }

    public String getParola() {
        return parola;
    }

    public void setParola(String parola) {
        this.parola = parola;
    }

    public String getCod_autentificare1() {
        return cod_autentificare1;
    }

    public void setCod_autentificare1(String cod_autentificare1) {
        this.cod_autentificare1 = cod_autentificare1;
    }

    public String getCod_autentificare2() {
        return cod_autentificare2;
    }

    public void setCod_autentificare2(String cod_autentificare2) {
        this.cod_autentificare2 = cod_autentificare2;
    }

    public String getCod_autentificare3() {
        return cod_autentificare3;
    }

    public void setCod_autentificare3(String cod_autentificare3) {
        this.cod_autentificare3 = cod_autentificare3;
    }

    public boolean isRetur() {
        return retur;
    }

    public void setRetur(boolean retur) {
        this.retur = retur;
    }

    public List<User_Group> getUserGroups() {
        List<User_Group>            userGroups = new ArrayList<User_Group>();
        Iterator<User_Group>        iter = userGroups.iterator();

        while(iter.hasNext()) {
            User_Group u = iter.next();
            userGroups.add(u);
        }
        return userGroups;
    }

    @Override
    public String toString() {
        // Only login_name and nume_prenume appear in the text, so parola and the three codes never
        // show up here, e.g. User{login_name='a', nume_prenume='b'}. Null values print as 'null'.
        final StringBuilder sb = new StringBuilder("User{");
        sb.append("login_name='").append(login_name).append('\'');
        sb.append(", nume_prenume='").append(nume_prenume).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    // Fields are written under numeric keys that the code writer turns into names.
    // The reference checks never fail, so every field is written, null or not.
    public void toJson(Gson gson, JsonWriter jsonWriter, CodeWriter codeWriter) throws IOException {
        jsonWriter.beginObject();

        if (this != (Object) id) {
            // Code 140 is the same number Table and Tva use for their id, and it pairs with case
            // 140 in fromJson.
            codeWriter.writeCode(jsonWriter, 140);
            GsonAdapters.adapterFor(gson, Integer.class, id).write(jsonWriter, id);
        }

        if (this != (Object) login_name) {
            // Each code written here must match a case in fromJson. Changing one side alone makes
            // the reader skip that field.
            codeWriter.writeCode(jsonWriter, 320);
            jsonWriter.value(login_name);
        }

        if (this != (Object) color) {
            codeWriter.writeCode(jsonWriter, 357);
            GsonAdapters.adapterFor(gson, Integer.class, color).write(jsonWriter, color);
        }

        if (this != (Object) nume_prenume) {
            codeWriter.writeCode(jsonWriter, 337);
            jsonWriter.value(nume_prenume);
        }

        if (this != (Object) parola) {
            // parola is written as the plain string held in the field, and fromJson reads it back
            // under the same code 169.
            codeWriter.writeCode(jsonWriter, 169);
            jsonWriter.value(parola);
        }

        if (this != (Object) cod_autentificare1) {
            // The three cod_autentificare fields use codes 407, 405 and 411, which do not follow
            // their numbering 1 to 3. The cases in fromJson must keep exactly this pairing.
            codeWriter.writeCode(jsonWriter, 407);
            jsonWriter.value(cod_autentificare1);
        }

        if (this != (Object) cod_autentificare2) {
            codeWriter.writeCode(jsonWriter, 405);
            jsonWriter.value(cod_autentificare2);
        }

        if (this != (Object) cod_autentificare3) {
            codeWriter.writeCode(jsonWriter, 411);
            jsonWriter.value(cod_autentificare3);
        }

        // retur is a primitive and goes out with no check, so the key is present in every object
        // this method writes.
        codeWriter.writeCode(jsonWriter, 68);
        jsonWriter.value(retur);

        if (this != (Object) lastModified) {
            // lastModified uses code 499, the same number Tva uses, and is written even though the
            // field has no column.
            codeWriter.writeCode(jsonWriter, 499);
            GsonAdapters.adapterFor(gson, Date.class, lastModified).write(jsonWriter, lastModified);
        }

        jsonWriter.endObject();
    }

    public void fromJson(Gson gson, JsonReader jsonReader, CodeReader codeReader) throws IOException {
        // Expects the reader at the start of an object. Keys may come in any order, a repeated key
        // overwrites the earlier value, and a field whose key is absent keeps its current value.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int key = codeReader.readCode(jsonReader);
        boolean notNull;
        switch(key) {
            case 140:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    id = gson.getAdapter(Integer.class).read(jsonReader);
                } else {
                    id = null;
                    jsonReader.nextNull();
                }
                break;
            case 320:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    // A boolean token becomes "true" or "false". Other non-null tokens go through
                    // nextString, which returns numbers as their text and throws on an object or
                    // array.
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        login_name = jsonReader.nextString();
                    } else {
                        login_name = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    login_name = null;
                    jsonReader.nextNull();
                }
                break;
            case 357:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    // Read through Gson's Integer adapter. A JSON null takes the else branch and
                    // clears color.
                    color = gson.getAdapter(Integer.class).read(jsonReader);
                } else {
                    color = null;
                    jsonReader.nextNull();
                }
                break;
            case 337:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        nume_prenume = jsonReader.nextString();
                    } else {
                        nume_prenume = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    nume_prenume = null;
                    jsonReader.nextNull();
                }
                break;
            case 169:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    // parola is read exactly as the other text fields are, so a JSON boolean
                    // becomes the text "true" or "false".
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        parola = jsonReader.nextString();
                    } else {
                        parola = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    parola = null;
                    jsonReader.nextNull();
                }
                break;
            case 407:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    // The three code fields share this read logic, each under its own code from
                    // toJson: 407, 405 and 411.
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        cod_autentificare1 = jsonReader.nextString();
                    } else {
                        cod_autentificare1 = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    cod_autentificare1 = null;
                    jsonReader.nextNull();
                }
                break;
            case 405:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        cod_autentificare2 = jsonReader.nextString();
                    } else {
                        cod_autentificare2 = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    cod_autentificare2 = null;
                    jsonReader.nextNull();
                }
                break;
            case 411:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        cod_autentificare3 = jsonReader.nextString();
                    } else {
                        cod_autentificare3 = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    cod_autentificare3 = null;
                    jsonReader.nextNull();
                }
                break;
            case 68:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    // The Boolean adapter's result is unboxed into the primitive, and the null
                    // check above keeps that from failing.
                    retur = gson.getAdapter(Boolean.class).read(jsonReader);
                } else {
                    // A JSON null is consumed, but retur keeps its previous value.
                    jsonReader.nextNull();
                }
                break;
            case 499:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    lastModified = gson.getAdapter(Date.class).read(jsonReader);
                } else {
                    lastModified = null;
                    jsonReader.nextNull();
                }
                break;
                default:
                    // Values under unknown codes are consumed so that the reader stays aligned
                    // with the next key.
                    jsonReader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for the
        // caller.
        jsonReader.endObject();
    }
}
