package com.dalmenia.betdroid_lib.nativeNetwork.location.beacon;

/**
 * Carries the message from onBluetoothDisable, which asks the user to enable Bluetooth.
 */
class VelveTecClientBluetoothEventArgs {

        /// <summary>
        /// Gets the message received when Bluetooth is disabled but required for VelveTec. This is a request to enable Bluetooth on the phone to enable VelveTec functionality.
        /// </summary>
        public String Message;


        /// <summary>
        /// Initializes a new instance of the <see cref="VelveTecClientBluetoothEventArgs" /> class.
        /// </summary>
        /// <param name="message">The message.</param>
        public VelveTecClientBluetoothEventArgs(String message)
        {
            this.Message = message;
        }
}
