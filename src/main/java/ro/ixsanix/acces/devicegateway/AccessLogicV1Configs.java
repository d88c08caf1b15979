/*
 * Holds the settings for one gate's access logic: reader and relay device names, relay codes for
 * each direction, locations, a user id, promotion product ids, a money threshold, a unique-pay
 * interval and two access schedules. readFromFile fills an instance from a JSON file with Gson,
 * matching JSON keys to field names, and main prints a sample instance as pretty JSON in that same
 * shape. Because the class has an implicit no-argument constructor, Gson runs the field
 * initializers, so keys missing from the file keep their defaults here rather than zero or null.
 */
package ro.ixsanix.acces.devicegateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class AccessLogicV1Configs implements Serializable, ProguardKeepNames, ProguardKeepMethods {
	
	private String inReaderDevice;
	private String outReaderDevice;
	private String relayDevice;
	private List<String> locations;
	private List<Integer> openRelayInwardsCodes;
	private List<Integer> openRelayOutwardsCodes;
	private Integer idUser;
	
	/**
	 * Starts as an empty map so main can put entries without allocating one; a JSON file that
	 * names this key replaces it with the map Gson builds.
	 */
	private Map<String , Integer> productIdsForPromotions = new Hashtable<String, Integer>();
	private boolean scadeValoareContInwards;
	
	private String gateName;
	/**
	 * Stays 0.0 unless the JSON or the setter gives another value.
	 */
	private double refuseAccesInBelowThreshold = 0.0;
	
	/**
	 * Default of 10 used when the JSON has no such key.
	 */
	private int secondsForUniquePay = 10;
	/**
	 * Nested string maps are stored as read; nothing in this class reads their keys or values.
	 */
	private Map<String,Map<String,String>> clientsAccessSchedule;
	private Map<String,Map<String,String>> employeesAccessSchedule;
	
	/**
	 * Builds a populated instance and prints it as indented JSON, giving a template for the file
	 * readFromFile expects; fields it leaves unset, such as gateName, are null and Gson omits them
	 * from the output by default.
	 */
	public static final void main(String[] args ){ 
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.setPrettyPrinting().create();
		
		AccessLogicV1Configs config = new AccessLogicV1Configs();
		config.inReaderDevice = "turnichet1.reader_IN_dummy";
		config.outReaderDevice = "turnichet1.reader_OUT_dummy";
		config.relayDevice = "turnichet1.relay_dummy";
		// Arrays.asList gives fixed-size lists, but after a JSON round trip the lists are the ones
		// Gson creates.
		config.openRelayInwardsCodes = Arrays.asList(new Integer[]{1});
		config.openRelayOutwardsCodes = Arrays.asList(new Integer[]{2});
		config.scadeValoareContInwards = true;
		config.locations = Arrays.asList(new String[]{"Piscina"});
		config.idUser = 1;
		config.productIdsForPromotions.put("ADULT", 1);
		config.productIdsForPromotions.put("COPIL", 2 );
		config.productIdsForPromotions.put("BEBE", 3);
		
		System.out.println(gson.toJson(config));
	}
	
	/**
	 * Throws FileNotFoundException before any parsing if the path cannot be opened; malformed JSON
	 * surfaces as Gson's own runtime exceptions.
	 */
	public static AccessLogicV1Configs readFromFile( String path ) throws FileNotFoundException {
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		
		FileReader reader = new FileReader( path );
		return gson.fromJson( reader,  AccessLogicV1Configs.class);
	}

	public Integer getIdUser() {
		return idUser;
	}
	
	public boolean isScadeValoareContInwards() {
		return scadeValoareContInwards;
	}

	/**
	 * Returns the field itself, so changes a caller makes to the list affect this configuration.
	 */
	public List<String> getLocations() {
		return locations;
	}

	public Map<String, Integer> getProductIdsForPromotions() {
		return productIdsForPromotions;
	}

	public String getInReaderDevice() {
		return inReaderDevice;
	}
	public String getOutReaderDevice() {
		return outReaderDevice;
	}
	public String getRelayDevice() {
		return relayDevice;
	}

	public List<Integer> getOpenRelayInwardsCodes() {
		return openRelayInwardsCodes;
	}
	public List<Integer> getOpenRelayOutwardsCodes() {
		return openRelayOutwardsCodes;
	}

	public int getSecondsForUniquePay() {
		return secondsForUniquePay;
	}

	public void setSecondsForUniquePay(int secondsForUniquePay) {
		this.secondsForUniquePay = secondsForUniquePay;
	}

	public double getRefuseAccesInBelowThreshold() {
		return refuseAccesInBelowThreshold;
	}

	public void setRefuseAccesInBelowThreshold(double refuseAccesInBelowThreshold) {
		this.refuseAccesInBelowThreshold = refuseAccesInBelowThreshold;
	}

	public Map<String, Map<String, String>> getClientsAccessSchedule() {
		return clientsAccessSchedule;
	}

	public void setClientsAccessSchedule(
			Map<String, Map<String, String>> clientsAccessSchedule) {
		this.clientsAccessSchedule = clientsAccessSchedule;
	}

	public Map<String, Map<String, String>> getEmployeesAccessSchedule() {
		return employeesAccessSchedule;
	}

	public void setEmployeesAccessSchedule(
			Map<String, Map<String, String>> employeesAccessSchedule) {
		this.employeesAccessSchedule = employeesAccessSchedule;
	}

	public String getGateName() {
		return gateName;
	}

	public void setGateName(String gateName) {
		this.gateName = gateName;
	}
	
	
}
