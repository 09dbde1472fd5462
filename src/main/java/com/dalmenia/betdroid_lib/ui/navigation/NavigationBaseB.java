/*
 * Empty abstract class with no fields, methods or constructors declared.
 */
package com.dalmenia.betdroid_lib.ui.navigation;

public abstract class NavigationBaseB
{



}
