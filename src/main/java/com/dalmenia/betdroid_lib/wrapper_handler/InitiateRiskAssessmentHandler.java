/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

public class InitiateRiskAssessmentHandler {
}
