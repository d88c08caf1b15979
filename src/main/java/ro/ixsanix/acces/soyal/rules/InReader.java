/*
 * Decides whether a card read at an entry reader is let in, and records the entry. A card found in
 * the agent registry gets a checkin and is always granted. Any other card is checked against its
 * subscriptions: the first one whose contract type name matches a configured type (ignoring case)
 * and whose status is 1, 2 or 3 grants entry. Every outcome that touches the database publishes or
 * records something, then commits the shared TransactionManager, rolls back on SQLException, and
 * closes it in finally.
 */
package ro.ixsanix.acces.soyal.rules;

import unnamed.SoyalPacketCodec;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.acces.AccesInterface;
import ro.ixsanix.acces.AccessAlertInterface;
import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;

import unnamed.AgentRecord;
import unnamed.AgentRegistry;
import unnamed.AppSettings;
import unnamed.Application;
import unnamed.CheckinService;
import unnamed.ContractType;
import unnamed.DateUtils;
import unnamed.EventPublisher;
import unnamed.GroupRegistry;
import unnamed.Subscription;
import unnamed.SubscriptionService;
import unnamed.TransactionManager;

public class InReader extends ro.ixsanix.acces.AccesInterface {
	/**
	 * Singleton shared with other code; each database branch of getResponse ends in commit or
	 * rollback followed by close.
	 */
	private TransactionManager transaction ;

	private String readerName;
	/**
	 * Passed only to validityInfo for granted subscriptions; the agent path never uses it.
	 */
	private boolean deductOnEntry;
	/**
	 * While this is null or empty, every non-agent card is refused with only a warning and no
	 * event. setTipAbonamente stores the caller's vector itself.
	 */
	private Vector<String> subscriptionTypes = new Vector<String>();
	
	private AccessAlertInterface alertInterface;
	
	public AccessAlertInterface getAlertInterface() {
		return alertInterface;
	}

	public void setAlertInterface(AccessAlertInterface alertInterface) {
		this.alertInterface = alertInterface;
	}

	@Override
	public void setTipAbonamente(Vector<String> subscriptionTypes) {
		this.subscriptionTypes = subscriptionTypes;
	}

	public InReader( String readerName , boolean deductOnEntry ) {
		transaction = TransactionManager.getInstance();
		
		this.readerName = readerName;
		this.deductOnEntry = deductOnEntry;
	}
	
	/* (non-Javadoc)
	 * @see ro.ixsanix.acces.AccesInterface#getResponse(short[])
	 */
	@Override
	public boolean getResponse( short[] packet ) {	
		// Uses the time of the call as the gate-opened date passed on to the alert interface.
		return getResponse( SoyalPacketCodec.getCardNumberOnline(packet) , new Date());
	}

	/**
	 * Returns true when entry is granted; every SQLException path returns false after rollback.
	 */
	public boolean getResponse( String cod, Date gateOpenedDate ) {
		String message;

		Logger.logDebug(this, "receptionat card:"+cod);
		// Agents are looked up first, so a card that matches an agent skips all subscription
		// checks.
		AgentRecord agent = AgentRegistry.getInstance().findByCard(cod);
		if( agent != null ) {
			Logger.logDebug(this, "Gasit utilizator: "+agent.name );
			try {
				String notes = ""; // TBD
				CheckinService.getInstance();
				CheckinService.getInstance().record(agent.id, notes );
				
				// logEntry runs only after this commit succeeds; a failure jumps to the rollback
				// and false.
				transaction.commit();

				if( alertInterface != null )
					alertInterface.logEntry(agent, readerName, gateOpenedDate);
				return true;
			} catch( SQLException e ) {
				Logger.logException(this, e);
				
				try {
					transaction.rollback();
				} catch (SQLException e1) {
					Logger.logException(this, e1);
				}
				
				return false;
			} finally {
				// Runs after the return true and after the catch alike, so the transaction is
				// closed on both outcomes.
				transaction.close();
			}
		} else {
			// check to see the client is taking a subscription
			// check subscription end validity
			if( subscriptionTypes != null && subscriptionTypes.size() != 0 ){
				final String dateTime = Formatters.DATE_AND_TIME_FORMAT.format( new Date());
				
				// The expiry is minuteMillis × 60 × 24 past now, that is 1440 steps of
				// minuteMillis; with 60 000 ms per minute this is 86 400 000 ms, one day.
				long dateExpires = DateUtils.nowMillis() + DateUtils.minuteMillis * 60L * 24L;
				
				Vector<Subscription> subscriptions = SubscriptionService.getInstance().findSubscriptions(cod);
				
				if( subscriptions.size() > 0 ) {
					Subscription grantedSubscription = null;
					
					// Taken from the first subscription and used only for the denial message; a
					// grant uses the client id of the matching subscription instead.
					int clientId = subscriptions.get(0).clientId;
					
					// Order decides the result: with A (matching type, status 5) then B (matching
					// type, status 2), A is logged as denied and B is granted.
					for( Subscription subscription : subscriptions ) {
						Logger.logDebug( this , "Analizez "+subscription.name+" status : "+subscription.status );
						
						boolean accessGranted = false;
						
						// find contract type 
						int contractTypeId = subscription.contractTypeId;
						ContractType contractType = SubscriptionService.getInstance().findContractType(contractTypeId);
						
						Logger.logDebug( this, "Tip contract : "+contractType.name );
	
						// The label lets a grant leave this inner loop at once; accessGranted then
						// stops the outer loop, so the first qualifying subscription wins.
						subscriptionType: for( String subscriptionName : subscriptionTypes ) {
							if( !contractType.name.equalsIgnoreCase(subscriptionName)) {
								Logger.logDebug( this, "Not matching : contractname="+subscriptionName+" , tip contract="+contractType.name);
								continue;
							}
							Logger.logDebug( this, "Matching : contractname="+subscriptionName+" , tip contract="+contractType.name);
							
							if( subscription.status == 1 || subscription.status == 2	|| subscription.status == 3 ) {
								Logger.logDebug( this, "ACCES GRANTED");
								grantedSubscription = subscription;
								accessGranted = true;
								
								break subscriptionType;							
							} else {
								Logger.logDebug( this, "ACCES DENIED");
							}
								
						}
						
						if( accessGranted == true )
							break ;
						
					}
					
					// No subscription qualified: a colour-4 event naming the client is published,
					// and false is returned even if the commit fails.
					if( grantedSubscription == null ) {
						try {
							Client client = GroupRegistry.getInstance().getClient(clientId);
							message = dateTime + " Nici un ab valid pt : " + client.toString() + " card : " + cod;
							sendAccessEvent( 4, message, dateExpires, client );
							transaction.commit();
						} catch (SQLException e) {
							Logger.logException(this, e);
							try {
								transaction.rollback();
							} catch (SQLException e1) {
								Logger.logException(this, e1);
							}
						} finally {
							transaction.close();
						}
						
						return false;
					}
					
					boolean acces = true;
					
					Logger.logDebug( this, "Gasit client: "+grantedSubscription.owner+" status: "+grantedSubscription.statusText );
					int clientCode = grantedSubscription.clientId;
					try {
						Client client = GroupRegistry.getInstance().getClient(clientCode);
						
						// A client with no previous checkin gets the epoch timestamp instead, so
						// validityInfo always receives a non-null time.
						Timestamp lastCheckin = CheckinService.getInstance().lastCheckin(clientCode);
						
						if( lastCheckin == null ){
							Logger.logWarning( this, "lastCheckin is null . Setting to start of days");
							lastCheckin = DateUtils.epochTimestamp();
						}
	
						Logger.logDebug( this, "Gasit client by id: "+client.toString() );
						// Read from settings on every card read, so a changed value applies to the
						// next read.
						int checkinSeconds = AppSettings.getInstance().getInt("abonamenteCheckInSeconds");
										
						// grantedSubscription.status is always 1, 2 or 3 at this point, so only those cases run
						// and acces stays true. Case 4 is kept in step with the event colours.
						switch( grantedSubscription.status ) {
						case 1:
							sendAccessEventWithValidity( 1, dateTime, client, SubscriptionService.getInstance().validityInfo(grantedSubscription, client, lastCheckin, checkinSeconds, cod, deductOnEntry  ) , dateExpires );
							break;
						case 2:
							sendAccessEventWithValidity( 2, dateTime, client, SubscriptionService.getInstance().validityInfo(grantedSubscription, client, lastCheckin, checkinSeconds, cod, deductOnEntry  ), dateExpires );
							break;
						case 3:
							sendAccessEventWithValidity( 3, dateTime, client, SubscriptionService.getInstance().validityInfo(grantedSubscription, client, lastCheckin, checkinSeconds, cod, deductOnEntry  ), dateExpires );
							break;
						case 4:
							sendAccessEventWithValidity( 4, dateTime, client, null, dateExpires );
							acces = false;
							break;
						default:
							break;
						}
						
						// Runs before the commit; if the commit then throws, the entry has already
						// been reported to the alert interface while the method returns false.
						if( alertInterface != null )
							alertInterface.logEntry(client, readerName, gateOpenedDate);
						
						transaction.commit();
					} catch (SQLException e) {
						Logger.logException(this, e);
						try {
							transaction.rollback();
						} catch (SQLException e1) {
							Logger.logException(this, e1);
						}
						return false;
					} finally {
						transaction.close();
					}
								
					// True for statuses 1 to 3, the only values that reach the switch.
					return acces;
				} else {
					try {
						// A card with no subscriptions publishes a colour-4 event without a
						// client, so the event carries no "u" entry.
						message = dateTime + " Card necunoscut " + cod;
						sendAccessEvent( 4, message, dateExpires, null);
						transaction.commit();
					} catch (SQLException e) {
						Logger.logException(this, e);
						try {
							transaction.rollback();
						} catch (SQLException e1) {
							Logger.logException(this, e1);
						}
					} finally {
						transaction.close();
					}
						
					return false;
				}
			} else {
				Logger.logWarning(this, " Nici un tip de abonament configurat pentru clienti !! Nu dau acces !!");
			}
			return false;
		}
		
	}

	/**
	 * Builds the event payload from keys "u" (client id, only when a client is given), "s"
	 * (colour) and "t" (message), encodes it with Application.encode and publishes it on
	 * ACCESS_CONTROL_CHANNEL with the given expiry.
	 */
	private static void sendAccessEvent(int color, String message, long dateExpires, Client client) throws SQLException {
		Hashtable params = new Hashtable();
		if( client != null )
			params.put("u", client.getId() + "");
		params.put("s", color + "");
		params.put("t", message);
		EventPublisher.getInstance().publish("ACCESS_CONTROL_CHANNEL", Application.encode(params), dateExpires);
	}
	
	/**
	 * Calls client.toString(), so client must be non-null; with validity "X" the message reads
	 * dateTime, a space, the client text and then " (valabil X)".
	 */
	private static void sendAccessEventWithValidity( int color, String dateTime, Client client, String validityInfo, long dateExpires ) throws SQLException {
		String message = dateTime + " " + client.toString();
		
		if( validityInfo != null )
			message += " (valabil " + validityInfo + ")";

		sendAccessEvent(color, message, dateExpires, client );
	}
}
