package geolocation;

import com.dalmenia.betdroid_lib.util.DialogButtonClickListener;

/**
 * Buttons of the location and Bluetooth permission dialog: OK opens the app's settings.
 */
public final class PermissionDialogListener implements DialogButtonClickListener {

    private final GeoLocationManager manager;

    public PermissionDialogListener(GeoLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPositiveButtonClick() {
        manager.openAppSettings();
    }

    @Override
    public void onNegativeButtonClick() {
    }
}
