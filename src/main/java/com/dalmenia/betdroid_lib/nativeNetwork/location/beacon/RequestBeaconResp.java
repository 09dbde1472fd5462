package com.dalmenia.betdroid_lib.nativeNetwork.location.beacon;

/**
 * Success decides which fields apply: Data on success, ErrorCode and ErrorMessage on failure. A
 * success value with null Data is the in-flight placeholder.
 */
public class RequestBeaconResp {
    /// <summary>
    /// Gets a value indicating whether the location request was successful.
    /// </summary>
    /// <value>
    ///   <c>true</c> if [success]; otherwise, <c>false</c>.
    /// </value>
    public boolean Success;

    /// <summary>
    /// Gets the data package if the location request was successful.
    /// </summary>
    /// <value>
    /// The data package.
    /// </value>
    public String Data;

    /// <summary>
    /// Gets the error code if the location request failed.
    /// </summary>
    /// <value>
    /// The error code.
    /// </value>
    public int ErrorCode;

    /// <summary>
    /// Gets the error message if the location request failed.
    /// </summary>
    /// <value>
    /// The error message.
    /// </value>
    public String ErrorMessage;

    /// <summary>
    /// Initializes a new instance of the <see cref="RequestBeaconResp" /> class with the
    /// data package if the request was successful.
    /// </summary>
    /// <param name="communityCodePackageName">The data package.</param>
    public RequestBeaconResp(String communityCodePackageName)
    {
        Success = true;
        Data = communityCodePackageName;
        ErrorCode = 0;
        ErrorMessage = null;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="RequestBeaconResp" /> class with the
    /// specified error code and message if the request was not successful.
    /// </summary>
    /// <param name="errorCode">The error code.</param>
    /// <param name="errorMessage">The error message.</param>
    public RequestBeaconResp(int errorCode, String errorMessage)
    {
        // A failure may still have ErrorCode 0, as Bluetooth events do, so test Success rather
        // than the code.
        Success = false;
        Data = null;
        ErrorCode = errorCode;
        ErrorMessage = errorMessage;
    }
}
