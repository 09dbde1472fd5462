/*
 * A one-method contract that takes an InAppNotification and returns a boolean result.
 */
package com.dalmenia.betdroid_lib.ui.view;

import com.dalmenia.betdroid_lib.ui.InAppNotification;

public interface InAppNotificationTarget {
	boolean tryToShowInAppNotification(InAppNotification notification);
}
