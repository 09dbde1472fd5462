package geolocation;

import com.dalmenia.betdroid_lib.util.DialogButtonClickListener;

/**
 * Buttons of the Bluetooth disabled dialog: OK opens the Bluetooth settings.
 */
public final class BluetoothDialogListener implements DialogButtonClickListener {

    private final GeoLocationManager manager;

    public BluetoothDialogListener(GeoLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPositiveButtonClick() {
        manager.openBluetoothSettings();
    }

    @Override
    public void onNegativeButtonClick() {
    }
}
