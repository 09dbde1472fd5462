package com.dalmenia.betdroid_lib.eventbus;

import de.greenrobot.event.EventBusException;

import de.greenrobot.event.EventBus;

/**
 * Thin wrapper over the default EventBus so callers share one bus instance.
 */
public class ApplicationEventBus {


	/**
	 * Register event listener to the bus
	 */
	public void register(Object receiver) {

		// Checks registration first so registering the same receiver twice does nothing instead of
		// throwing.
		try {
			if (!EventBus.getDefault().isRegistered(receiver)) {
				EventBus.getDefault().register(receiver);
			}
		}
		catch (EventBusException ex) {
			// registration failures are ignored
		}
	}

	public void removeStickyEvent(Object e) {
		EventBus.getDefault().removeStickyEvent(e);
	}

	public <T> void removeStickyEvent(Class<T> clazz) {
		EventBus.getDefault().removeStickyEvent(clazz);
	}

	/**
	 * Unlike register, this has no duplicate check or exception handling.
	 */
	public void registerSticky(Object receiver) {
		EventBus.getDefault().registerSticky(receiver);
	}

	/**
	 * Send event to the bus
	 */
	public void sendEvent(Object event) {
		EventBus.getDefault().post(event);
	}

	/**
	 * The event stays on the bus until removed, so later sticky registrations receive it too.
	 */
	public void sendEventSticky(Object event) {
		EventBus.getDefault().postSticky(event);
	}
	
	/**
	 * Unregister from listening events
	 */
	public void unregister(Object receiver) {
		EventBus.getDefault().unregister(receiver);
	}

}
