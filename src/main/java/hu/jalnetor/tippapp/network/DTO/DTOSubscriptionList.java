/*
 * Converts a subscription list response into Subscription models: toObject lets any DTOException
 * from checkForError escape first, then maps each DTOSubscription through toSubscription into a
 * new LinkedList in the same order.
 */
package hu.jalnetor.tippapp.network.DTO;

import hu.jalnetor.tippapp.manager.model.Subscription;
import hu.jalnetor.tippapp.network.DTOException;

import java.util.LinkedList;
import java.util.List;

public class DTOSubscriptionList extends DTORoot<List<Subscription>>{

	List<DTOSubscription> subscriptions;

	public List<DTOSubscription> getSubscriptions() {
		return subscriptions;
	}

	public void setSubscriptions(List<DTOSubscription> subscriptions) {
		this.subscriptions = subscriptions;
	}

	@Override
	public List<Subscription> toObject() throws DTOException {
		checkForError();
		List<Subscription> ret = new LinkedList<>();
		// The subscriptions list must be set; an empty list gives an empty result.
		for(DTOSubscription dtoSub : subscriptions)
			ret.add(dtoSub.toSubscription());
		return ret;
	}


}
