/*
 * Maps one order row of the `orders` table through ORMLite. The row holds the order's status, its
 * dates, its linked user, table, client and promotion, its print and push flags, and its invoice,
 * receipt and delivery-note numbers and headers. Plain getters and setters expose the fields, and
 * two of the getters replace null with a default. toJson and fromJson stream the object by hand
 * through Gson's JsonWriter and JsonReader. Each field is tagged with an integer code instead of a
 * property name, so a field round-trips only when both methods use the same code for it.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.android.foodtablet.Enums.TIP_ORDER;
import ro.prinezo.android.foodtablet.Enums.status_comanda;
import ro.prinezo.android.foodtablet.dao.headerbeans.AvizHeader;
import ro.prinezo.android.foodtablet.dao.headerbeans.ChitantaHeader;
import ro.prinezo.android.foodtablet.dao.headerbeans.FacturaHeader;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

@DatabaseTable(tableName = "orders")
public class Orders implements Serializable,
		ProguardKeepMethods, ProguardKeepNames {
	
	/**
	 * Column names for query builders. ORMLite names a foreign column after its field plus "_id",
	 * which is why the id_table field is queried as "id_table_id", while plain fields such as
	 * to_push and to_print keep their field names.
	 */
	public static final String TABLE_FIELD="id_table_id";
	public static final String START_DATE="start_date";
	public static final String CLOSE_DATE="close_date";
	public static final String STATUS_COMANDA="status_comanda";
	public static final String PUSH_ORDER="to_push";
	public static final String BON_PRINTED="to_print";
	public static final String NOTA_PRINTED="nota_printed";
	public static final String FISCAL="fiscal";
	public static final String ID="id";
	/**
	 * Filled in by the database when the row is created, so it stays null on a new, unsaved order
	 * and toJson omits it until then.
	 */
	@DatabaseField(generatedId=true, unique=true)
	private Integer id;
	/**
	 * Stored as the constant's name text, so renaming a status_comanda constant leaves existing
	 * rows unreadable as that value.
	 */
	@DatabaseField(dataType=DataType.ENUM_STRING)
	private status_comanda status_comanda;
	@DatabaseField
	private Date start_date;
	@DatabaseField
	private Date close_date;
	/**
	 * Each foreign field stores only the referenced row's id in this table; foreignAutoRefresh
	 * makes ORMLite load the referenced object whenever this order is read.
	 */
	@DatabaseField(foreign=true,foreignAutoRefresh=true)
	private User id_user;
	@DatabaseField(foreign=true,foreignAutoRefresh=true)
	private Table id_table;
	@DatabaseField(foreign=true,foreignAutoRefresh=true)
	private Clients id_client;
	@DatabaseField(foreign=true,foreignAutoRefresh=true)
	private Promotions id_promoO;
	/**
	 * Starts true on every new instance; only setTo_push or fromJson changes it.
	 */
	@DatabaseField
	private boolean to_push=true;
	/**
	 * A nullable Boolean with three states; isTo_print reads null as false, and toJson writes the
	 * field only when it is not null.
	 */
	@DatabaseField
	private Boolean to_print=null;
	@DatabaseField
	private boolean nota_printed=false;
	/**
	 * Has no initializer, so a new order is non-fiscal until setFiscal is called.
	 */
	@DatabaseField
	private boolean fiscal;
	@DatabaseField
	private boolean protocol=false;
	@DatabaseField
	private String codFiscalClient=null;
	@DatabaseField(foreign=true,foreignAutoRefresh=true,canBeNull=true)
	private Clients factura_furnizor;
	@DatabaseField
	private Date factura_scadenta;
	@DatabaseField
	private String factura_serie;
	@DatabaseField
	private Long factura_numar;
	/**
	 * A primitive, so it defaults to 0.0, is always stored, and toJson always writes it.
	 */
	@DatabaseField
	private double chitanta_platit;
	@DatabaseField
	private Long chitanta_numar;
	@DatabaseField
	private String chitanta_serie;
	@DatabaseField
	private Date aprovizionareZiua;
	@DatabaseField
	private String aprovizionareDetalii;
	
	/**
	 * Defaults to VANZARE for every new order, and is stored by constant name like status_comanda.
	 */
	@DatabaseField(dataType=DataType.ENUM_STRING)
	private TIP_ORDER TIPORDER=TIP_ORDER.VANZARE;
	@DatabaseField
	private Long aviz_numar;
	@DatabaseField
	private String aviz_serie;

	/**
	 * The three header links are optional; canBeNull lets an order exist without an invoice,
	 * receipt or delivery-note header.
	 */
	@DatabaseField(foreign=true,foreignAutoRefresh=true,canBeNull=true)
	private FacturaHeader facturaHeader;
	@DatabaseField(foreign=true,foreignAutoRefresh=true,canBeNull=true)
	private ChitantaHeader chitantaHeader;
	@DatabaseField(foreign=true,foreignAutoRefresh=true,canBeNull=true)
	private AvizHeader avizHeader;

	/**
	 * ORMLite needs a no-argument constructor to build instances when it reads rows.
	 */
	public Orders() {
	}
	/**
	 * Fields not set here keep their initializer defaults: to_push true, to_print null, TIPORDER
	 * VANZARE.
	 */
	public Orders(Date start_date, status_comanda status_comanda,User id_user) {
		this.start_date = start_date;
		this.status_comanda=status_comanda;
		this.id_user=id_user;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public status_comanda getStatus_comanda() {
		return status_comanda;
	}

	public void setStatus_comanda(status_comanda status_comanda) {
		this.status_comanda = status_comanda;
	}

	/**
	 * Returns epoch zero instead of null, so callers always get a Date; an order with no start
	 * date yields new Date(0). The field itself stays null, so it is still stored as null and
	 * omitted by toJson.
	 */
	public Date getStart_date() {
		if(start_date==null){
			return new Date(0);
		}else
		return start_date;
	}

	public void setStart_date(Date start_date) {
		this.start_date = start_date;
	}

	public Date getClose_date() {
		return close_date;
	}

	public void setClose_date(Date close_date) {
		this.close_date = close_date;
	}

	public User getId_user() {
		return id_user;
	}

	public void setId_user(User id_user) {
		this.id_user = id_user;
	}

	public Table getId_table() {
		return id_table;
	}

	public void setId_table(Table id_table) {
		this.id_table = id_table;
	}

	public Clients getId_client() {
		return id_client;
	}

	public void setId_client(Clients id_client) {
		this.id_client = id_client;
	}

	public Promotions getId_promoO() {
		return id_promoO;
	}

	public void setId_promoO(Promotions id_promoO) {
		this.id_promoO = id_promoO;
	}

	
    
	
	public boolean isTo_push() {
		return to_push;
	}
	public void setTo_push(boolean to_push) {
		this.to_push = to_push;
	}
	
    public boolean isFiscal() {
		return fiscal;
	}
	public void setFiscal(boolean fiscal) {
		this.fiscal = fiscal;
	}
	
    /**
     * Folds the unset state into false, so callers cannot tell "never set" from "set to false".
     */
    public boolean isTo_print() {
		if(to_print==null)
			return false;
		else
		return to_print;
	}
	public void setTo_print(Boolean to_print) {
		
		this.to_print = to_print;
	}
	/**
	 * Boxes the primitive field, so the result is never null despite the Boolean return type.
	 */
	public Boolean isNota_printed() {
		return nota_printed;
	}
	public void setNota_printed(boolean nota_printed) {
		this.nota_printed = nota_printed;
	}
	public boolean isProtocol() {
		return protocol;
	}
	public void setProtocol(boolean protocol) {
		this.protocol = protocol;
	}
	public String getCodFiscalClient() {
		return codFiscalClient;
	}
	public void setCodFiscalClient(String codFiscalClient) {
		this.codFiscalClient = codFiscalClient;
	}
	public Long getChitanta_numar() {
		return chitanta_numar;
	}
	public void setChitanta_numar(Long chitanta_numar) {
		this.chitanta_numar = chitanta_numar;
	}
	public double getChitanta_platit() {
		return chitanta_platit;
	}
	public void setChitanta_platit(double chitanta_platit) {
		this.chitanta_platit = chitanta_platit;
	}
	public String getChitanta_serie() {
		return chitanta_serie;
	}
	public void setChitanta_serie(String chitanta_serie) {
		this.chitanta_serie = chitanta_serie;
	}
	public Long getAviz_numar() {
		return aviz_numar;
	}
	public void setAviz_numar(Long aviz_numar) {
		this.aviz_numar = aviz_numar;
	}
	public String getAviz_serie() {
		return aviz_serie;
	}
	public void setAviz_serie(String aviz_serie) {
		this.aviz_serie = aviz_serie;
	}
	public Clients getFactura_furnizor() {
		return factura_furnizor;
	}
	public void setFactura_furnizor(Clients factura_furnizor) {
		this.factura_furnizor = factura_furnizor;
	}
	public Long getFactura_numar() {
		return factura_numar;
	}
	public void setFactura_numar(Long factura_numar) {
		this.factura_numar = factura_numar;
	}
	public Date getFactura_scadenta() {
		return factura_scadenta;
	}
	public void setFactura_scadenta(Date factura_scadenta) {
		this.factura_scadenta = factura_scadenta;
	}
	public String getFactura_serie() {
		return factura_serie;
	}
	public void setFactura_serie(String factura_serie) {
		this.factura_serie = factura_serie;
	}
	public Date getAprovizionareZiua() {
		return aprovizionareZiua;
	}
	public void setAprovizionareZiua(Date aprovizionareZiua) {
		this.aprovizionareZiua = aprovizionareZiua;
	}
	public String getAprovizionareDetalii() {
		return aprovizionareDetalii;
	}
	public void setAprovizionareDetalii(String aprovizionareDetalii) {
		this.aprovizionareDetalii = aprovizionareDetalii;
	}
	
	public TIP_ORDER getTIPORDER() {
		return TIPORDER;
	}
	/**
	 * The parameter differs from the field only in case, so the assignment reaches the field
	 * without "this.".
	 */
	public void setTIPORDER(TIP_ORDER tIPORDER) {
		TIPORDER = tIPORDER;
	}
	

	public FacturaHeader getFacturaHeader() {
		return facturaHeader;
	}
	public void setFacturaHeader(FacturaHeader facturaHeader) {
		this.facturaHeader = facturaHeader;
	}
	public ChitantaHeader getChitantaHeader() {
		return chitantaHeader;
	}
	public void setChitantaHeader(ChitantaHeader chitantaHeader) {
		this.chitantaHeader = chitantaHeader;
	}
	public AvizHeader getAvizHeader() {
		return avizHeader;
	}
	public void setAvizHeader(AvizHeader avizHeader) {
		this.avizHeader = avizHeader;
	}
	/**
	 * Lists only the status, the dates and the linked objects, relying on their own toString;
	 * flags, document numbers and headers are left out.
	 */
	@Override
	public String toString() {
		return "Orders{" + "status_comanda=" + status_comanda
                + ", start_date=" + start_date + ", close_date=" + close_date
                + ", id_user=" + id_user + ", id_table=" + id_table
                + ", id_client=" + id_client + ", id_promoO=" + id_promoO + '}';
	}
	
	/**
	 * Writes the order as one JSON object in which each value is preceded by its integer code,
	 * written through codeWriter. Nullable fields are skipped entirely when null, so a reader sees
	 * absence rather than a JSON null. The primitive fields to_push, nota_printed, fiscal,
	 * protocol and chitanta_platit are always written. Field order here does not matter to
	 * fromJson, which dispatches on the code.
	 */
	public void toJson(Gson gson, JsonWriter json, CodeWriter codeWriter) throws IOException {
		json.beginObject();
		if (id != null) {
			// Each code written here must equal the case label fromJson uses for the same field;
			// this one pairs with case 140, and changing it on one side only makes the reader skip
			// the value.
			codeWriter.writeCode(json, 140);
			GsonAdapters.adapterFor(gson, Integer.class, id).write(json, id);
		}
		if (status_comanda != null) {
			codeWriter.writeCode(json, 318);
			// Object-valued fields go through the adapter that GsonAdapters picks for the declared
			// class and the actual value, so linked objects are nested as whole JSON values.
			GsonAdapters.adapterFor(gson, status_comanda.class, status_comanda).write(json, status_comanda);
		}
		if (start_date != null) {
			codeWriter.writeCode(json, 439);
			GsonAdapters.adapterFor(gson, Date.class, start_date).write(json, start_date);
		}
		if (close_date != null) {
			codeWriter.writeCode(json, 62);
			GsonAdapters.adapterFor(gson, Date.class, close_date).write(json, close_date);
		}
		if (id_user != null) {
			codeWriter.writeCode(json, 373);
			GsonAdapters.adapterFor(gson, User.class, id_user).write(json, id_user);
		}
		if (id_table != null) {
			codeWriter.writeCode(json, 303);
			GsonAdapters.adapterFor(gson, Table.class, id_table).write(json, id_table);
		}
		if (id_client != null) {
			codeWriter.writeCode(json, 521);
			GsonAdapters.adapterFor(gson, Clients.class, id_client).write(json, id_client);
		}
		if (id_promoO != null) {
			codeWriter.writeCode(json, 507);
			GsonAdapters.adapterFor(gson, Promotions.class, id_promoO).write(json, id_promoO);
		}
		// Primitive flags need no null check and are written directly as JSON booleans.
		codeWriter.writeCode(json, 193);
		json.value(to_push);
		if (to_print != null) {
			codeWriter.writeCode(json, 225);
			GsonAdapters.adapterFor(gson, Boolean.class, to_print).write(json, to_print);
		}
		codeWriter.writeCode(json, 284);
		json.value(nota_printed);
		codeWriter.writeCode(json, 226);
		json.value(fiscal);
		codeWriter.writeCode(json, 475);
		json.value(protocol);
		if (codFiscalClient != null) {
			codeWriter.writeCode(json, 404);
			// String fields are written directly as JSON strings rather than through an adapter.
			json.value(codFiscalClient);
		}
		if (factura_furnizor != null) {
			codeWriter.writeCode(json, 110);
			GsonAdapters.adapterFor(gson, Clients.class, factura_furnizor).write(json, factura_furnizor);
		}
		if (factura_scadenta != null) {
			codeWriter.writeCode(json, 95);
			GsonAdapters.adapterFor(gson, Date.class, factura_scadenta).write(json, factura_scadenta);
		}
		if (factura_serie != null) {
			codeWriter.writeCode(json, 37);
			json.value(factura_serie);
		}
		if (factura_numar != null) {
			codeWriter.writeCode(json, 509);
			GsonAdapters.adapterFor(gson, Long.class, factura_numar).write(json, factura_numar);
		}
		codeWriter.writeCode(json, 89);
		// Written unconditionally; the primitive is boxed to pass through the adapter obtained for
		// double.class.
		GsonAdapters.adapterFor(gson, double.class, chitanta_platit).write(json, chitanta_platit);
		if (chitanta_numar != null) {
			codeWriter.writeCode(json, 159);
			GsonAdapters.adapterFor(gson, Long.class, chitanta_numar).write(json, chitanta_numar);
		}
		if (chitanta_serie != null) {
			codeWriter.writeCode(json, 24);
			json.value(chitanta_serie);
		}
		if (aprovizionareZiua != null) {
			codeWriter.writeCode(json, 531);
			GsonAdapters.adapterFor(gson, Date.class, aprovizionareZiua).write(json, aprovizionareZiua);
		}
		if (aprovizionareDetalii != null) {
			codeWriter.writeCode(json, 493);
			json.value(aprovizionareDetalii);
		}
		if (TIPORDER != null) {
			codeWriter.writeCode(json, 397);
			GsonAdapters.adapterFor(gson, TIP_ORDER.class, TIPORDER).write(json, TIPORDER);
		}
		if (aviz_numar != null) {
			codeWriter.writeCode(json, 6);
			GsonAdapters.adapterFor(gson, Long.class, aviz_numar).write(json, aviz_numar);
		}
		if (aviz_serie != null) {
			codeWriter.writeCode(json, 151);
			json.value(aviz_serie);
		}
		if (facturaHeader != null) {
			codeWriter.writeCode(json, 230);
			GsonAdapters.adapterFor(gson, FacturaHeader.class, facturaHeader).write(json, facturaHeader);
		}
		if (chitantaHeader != null) {
			codeWriter.writeCode(json, 289);
			GsonAdapters.adapterFor(gson, ChitantaHeader.class, chitantaHeader).write(json, chitantaHeader);
		}
		if (avizHeader != null) {
			codeWriter.writeCode(json, 440);
			GsonAdapters.adapterFor(gson, AvizHeader.class, avizHeader).write(json, avizHeader);
		}
		json.endObject();
	}
	/**
	 * Reads an object produced by toJson. Each entry's code is read first, then the reader peeks
	 * at the value to see whether it is a JSON null, and the switch assigns the matching field.
	 * Fields absent from the input keep their current values, so on a fresh instance to_push stays
	 * true and TIPORDER stays VANZARE. Unknown codes are skipped, so input carrying extra fields
	 * still parses.
	 */
	public void fromJson(Gson gson, JsonReader json, CodeReader codeReader) throws IOException {
		json.beginObject();
		while (json.hasNext()) {
			int code = codeReader.readCode(json);
			// Peeking only after readCode means the check looks at the value, not at the code that
			// precedes it.
			boolean isNotNull = json.peek() != JsonToken.NULL;
			switch (code) {
				case 140: {
					// A non-null value is read through Gson's adapter for the field's type; a null
					// sets the field to null and is consumed with nextNull. Without that call the
					// reader would still sit on the value, and the next readCode would be out of
					// step.
					if (isNotNull) {
						id = gson.getAdapter(Integer.class).read(json);
					} else {
						id = null;
						json.nextNull();
					}
					break;
				}
				case 318: {
					if (isNotNull) {
						status_comanda = gson.getAdapter(status_comanda.class).read(json);
					} else {
						status_comanda = null;
						json.nextNull();
					}
					break;
				}
				case 439: {
					if (isNotNull) {
						start_date = gson.getAdapter(Date.class).read(json);
					} else {
						start_date = null;
						json.nextNull();
					}
					break;
				}
				case 62: {
					if (isNotNull) {
						close_date = gson.getAdapter(Date.class).read(json);
					} else {
						close_date = null;
						json.nextNull();
					}
					break;
				}
				case 373: {
					if (isNotNull) {
						id_user = gson.getAdapter(User.class).read(json);
					} else {
						id_user = null;
						json.nextNull();
					}
					break;
				}
				case 303: {
					if (isNotNull) {
						id_table = gson.getAdapter(Table.class).read(json);
					} else {
						id_table = null;
						json.nextNull();
					}
					break;
				}
				case 521: {
					if (isNotNull) {
						id_client = gson.getAdapter(Clients.class).read(json);
					} else {
						id_client = null;
						json.nextNull();
					}
					break;
				}
				case 507: {
					if (isNotNull) {
						id_promoO = gson.getAdapter(Promotions.class).read(json);
					} else {
						id_promoO = null;
						json.nextNull();
					}
					break;
				}
				// A primitive field cannot hold null, so a JSON null is only consumed and the
				// field keeps its previous value; the Boolean read is unboxed into it.
				case 193: {
					if (isNotNull) {
						to_push = gson.getAdapter(Boolean.class).read(json);
					} else {
						json.nextNull();
					}
					break;
				}
				case 225: {
					if (isNotNull) {
						to_print = gson.getAdapter(Boolean.class).read(json);
					} else {
						to_print = null;
						json.nextNull();
					}
					break;
				}
				case 284: {
					if (isNotNull) {
						nota_printed = gson.getAdapter(Boolean.class).read(json);
					} else {
						json.nextNull();
					}
					break;
				}
				case 226: {
					if (isNotNull) {
						fiscal = gson.getAdapter(Boolean.class).read(json);
					} else {
						json.nextNull();
					}
					break;
				}
				case 475: {
					if (isNotNull) {
						protocol = gson.getAdapter(Boolean.class).read(json);
					} else {
						json.nextNull();
					}
					break;
				}
				case 404: {
					if (isNotNull) {
						// String fields also accept a JSON boolean and store it as "true" or
						// "false". Any other token goes to nextString, which also turns a number
						// into its text, for example 123 into "123".
						if (json.peek() != JsonToken.BOOLEAN) {
						codFiscalClient = json.nextString();
					} else {
						codFiscalClient = Boolean.toString(json.nextBoolean());
					}
					} else {
						codFiscalClient = null;
						json.nextNull();
					}
					break;
				}
				case 110: {
					if (isNotNull) {
						factura_furnizor = gson.getAdapter(Clients.class).read(json);
					} else {
						factura_furnizor = null;
						json.nextNull();
					}
					break;
				}
				case 95: {
					if (isNotNull) {
						factura_scadenta = gson.getAdapter(Date.class).read(json);
					} else {
						factura_scadenta = null;
						json.nextNull();
					}
					break;
				}
				case 37: {
					if (isNotNull) {
						if (json.peek() != JsonToken.BOOLEAN) {
						factura_serie = json.nextString();
					} else {
						factura_serie = Boolean.toString(json.nextBoolean());
					}
					} else {
						factura_serie = null;
						json.nextNull();
					}
					break;
				}
				case 509: {
					if (isNotNull) {
						factura_numar = gson.getAdapter(Long.class).read(json);
					} else {
						factura_numar = null;
						json.nextNull();
					}
					break;
				}
				// Read as a Double and unboxed; a null leaves the old amount in place, which is
				// 0.0 on a fresh instance.
				case 89: {
					if (isNotNull) {
						chitanta_platit = gson.getAdapter(Double.class).read(json);
					} else {
						json.nextNull();
					}
					break;
				}
				case 159: {
					if (isNotNull) {
						chitanta_numar = gson.getAdapter(Long.class).read(json);
					} else {
						chitanta_numar = null;
						json.nextNull();
					}
					break;
				}
				case 24: {
					if (isNotNull) {
						if (json.peek() != JsonToken.BOOLEAN) {
						chitanta_serie = json.nextString();
					} else {
						chitanta_serie = Boolean.toString(json.nextBoolean());
					}
					} else {
						chitanta_serie = null;
						json.nextNull();
					}
					break;
				}
				case 531: {
					if (isNotNull) {
						aprovizionareZiua = gson.getAdapter(Date.class).read(json);
					} else {
						aprovizionareZiua = null;
						json.nextNull();
					}
					break;
				}
				case 493: {
					if (isNotNull) {
						if (json.peek() != JsonToken.BOOLEAN) {
						aprovizionareDetalii = json.nextString();
					} else {
						aprovizionareDetalii = Boolean.toString(json.nextBoolean());
					}
					} else {
						aprovizionareDetalii = null;
						json.nextNull();
					}
					break;
				}
				// An explicit null here clears the VANZARE default, and toJson then omits the
				// field.
				case 397: {
					if (isNotNull) {
						TIPORDER = gson.getAdapter(TIP_ORDER.class).read(json);
					} else {
						TIPORDER = null;
						json.nextNull();
					}
					break;
				}
				case 6: {
					if (isNotNull) {
						aviz_numar = gson.getAdapter(Long.class).read(json);
					} else {
						aviz_numar = null;
						json.nextNull();
					}
					break;
				}
				case 151: {
					if (isNotNull) {
						if (json.peek() != JsonToken.BOOLEAN) {
						aviz_serie = json.nextString();
					} else {
						aviz_serie = Boolean.toString(json.nextBoolean());
					}
					} else {
						aviz_serie = null;
						json.nextNull();
					}
					break;
				}
				case 230: {
					if (isNotNull) {
						facturaHeader = gson.getAdapter(FacturaHeader.class).read(json);
					} else {
						facturaHeader = null;
						json.nextNull();
					}
					break;
				}
				case 289: {
					if (isNotNull) {
						chitantaHeader = gson.getAdapter(ChitantaHeader.class).read(json);
					} else {
						chitantaHeader = null;
						json.nextNull();
					}
					break;
				}
				case 440: {
					if (isNotNull) {
						avizHeader = gson.getAdapter(AvizHeader.class).read(json);
					} else {
						avizHeader = null;
						json.nextNull();
					}
					break;
				}
				// skipValue consumes the whole value, including nested objects or arrays, so the
				// loop stays aligned on the next code.
				default: {
					json.skipValue();
				}
			}
		}
		// Succeeds only because the loop has consumed every entry; endObject fails if any value is
		// left unread.
		json.endObject();
	}
	
}
