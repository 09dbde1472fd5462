/*
 * Empty abstract type; it declares no members.
 */
package com.dalmenia.betdroid_lib.ui.view;

public abstract class ViewExtensionBase {
}
