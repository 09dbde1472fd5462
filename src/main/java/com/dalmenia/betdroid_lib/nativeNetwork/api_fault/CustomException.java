/*
 * Declares a checked exception that adds nothing to Exception.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.api_fault;

public class CustomException extends Exception
{
}
