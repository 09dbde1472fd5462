package com.dalmenia.betdroid_lib.eventbus;

import de.greenrobot.event.EventBusException;

import bus.EventBroker;

/**
 * Thin wrapper over the default EventBroker so callers share one bus instance.
 */
public class ApplicationEventBus {


	/**
	 * Register event listener to the bus
	 */
	public void register(Object receiver) {

		// Checks registration first so registering the same receiver twice does nothing instead of
		// throwing.
		try {
			if (!EventBroker.getDefault().isRegistered(receiver)) {
				EventBroker.getDefault().register(receiver);
			}
		}
		catch (EventBusException ex) {
			// registration failures are ignored
		}
	}

	public void removeStickyEvent(Object e) {
		EventBroker.getDefault().removeStickyEvent(e);
	}

	public <T> void removeStickyEvent(Class<T> clazz) {
		EventBroker.getDefault().removeStickyEvent(clazz);
	}

	/**
	 * Unlike register, this has no duplicate check or exception handling.
	 */
	public void registerSticky(Object receiver) {
		EventBroker.getDefault().registerSticky(receiver);
	}

	/**
	 * Send event to the bus
	 */
	public void sendEvent(Object event) {
		EventBroker.getDefault().post(event);
	}

	/**
	 * The event stays on the bus until removed, so later sticky registrations receive it too.
	 */
	public void sendEventSticky(Object event) {
		EventBroker.getDefault().postSticky(event);
	}
	
	/**
	 * Unregister from listening events
	 */
	public void unregister(Object receiver) {
		EventBroker.getDefault().unregister(receiver);
	}

}
