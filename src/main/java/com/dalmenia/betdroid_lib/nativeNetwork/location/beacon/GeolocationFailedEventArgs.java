package com.dalmenia.betdroid_lib.nativeNetwork.location.beacon;

/**
 * Keeps the client's Error object; consumers read its numeric code through getCode().
 */
class GeolocationFailedEventArgs {
    /// <summary>
    /// Gets the error.
    /// </summary>
    /// <value>
    /// The error.
    /// </value>
    public com.velvetec.client.Error ErrorCode;

    /// <summary>
    /// Gets the error message.
    /// </summary>
    /// <value>
    /// The error message.
    /// </value>
    public String ErrorMessage;

    /// <summary>
    /// Initializes a new instance of the <see cref="GeolocationFailedEventArgs" /> class.
    /// </summary>
    /// <param name="errorCode">The error.</param>
    /// <param name="errorMessage">The error message.</param>
    public GeolocationFailedEventArgs(com.velvetec.client.Error errorCode, String errorMessage)
    {
        this.ErrorCode = errorCode;
        this.ErrorMessage = errorMessage;
    }
}
