/*
 * Immutable holder for two values of possibly different types. The private constructor means
 * instances come only from of, and either element may be null.
 */
package com.dalmenia.betdroid_lib.util;

public class PairTuple<A, B> {

    private final A elementA;
    private final B elementB;

    private PairTuple(A elementA, B elementB) {
        this.elementA = elementA;
        this.elementB = elementB;
    }

    public static <A, B> PairTuple<A, B> of(A elementA, B elementB) {
        return new PairTuple<>(elementA, elementB);
    }

    public A getElementA() {
        return elementA;
    }

    public B getElementB() {
        return elementB;
    }
}
