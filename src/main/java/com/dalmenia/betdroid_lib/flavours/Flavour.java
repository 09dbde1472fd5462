/*
 * Five named flavour constants with no fields, methods or attached data.
 */
package com.dalmenia.betdroid_lib.flavours;

public enum Flavour {
	beta, prod, prodMarket, prodMarketTest, prodTest
}
