/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

public abstract class FragmentBase {
}
