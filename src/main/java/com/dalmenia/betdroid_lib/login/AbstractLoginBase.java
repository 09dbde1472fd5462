/*
 * Declares an empty abstract class; subclasses inherit no fields or methods from it.
 */
package com.dalmenia.betdroid_lib.login;

public abstract class AbstractLoginBase {
}
