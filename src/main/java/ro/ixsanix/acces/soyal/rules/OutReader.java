/*
 * Records exits at an exit reader and never refuses one: a card matching an agent records an exit
 * by agent id, a card with subscriptions records one for the first subscription's client, and an
 * unknown card records nothing. All three cases return true. Configured subscription types are
 * ignored.
 */
package ro.ixsanix.acces.soyal.rules;

import unnamed.SoyalPacketCodec;

import java.util.Date;
import java.util.Vector;

import ro.ixsanix.acces.AccesInterface;
import ro.prinezo.utils.noarch.Formatters;

import unnamed.AgentRecord;
import unnamed.AgentRegistry;
import unnamed.CheckinService;
import unnamed.Subscription;
import unnamed.SubscriptionService;

public class OutReader extends ro.ixsanix.acces.AccesInterface {
	@Override
	public boolean getResponse( short[] packet ) {
		String cod = SoyalPacketCodec.getCardNumberOnline(packet);
		
		System.out.println(Formatters.TIME_FORMAT_SECS.format(new Date())+" OutReader: receptionat card:"+cod);
		
		AgentRecord agent = AgentRegistry.getInstance().findByCard(cod);
		if( agent != null ) {
			CheckinService.getInstance().recordExit(agent.id);
			
			return true;
		} else {
			// search in the subscriptions
			Vector<Subscription> subscriptions = SubscriptionService.getInstance().findSubscriptions(cod);
			
			if( subscriptions.size() > 0 ) {
				// Only the first subscription's client id is used, even when the card has several
				// subscriptions.
				Subscription firstSubscription = subscriptions.elementAt(0);
				CheckinService.getInstance().recordExitByCode(firstSubscription.clientId);
				
				return true;
			} else {
				return true;
			}			
		}
	}

	@Override
	public void setTipAbonamente(Vector<String> subscriptionTypes) {
		// nope do nothing
	}

}
