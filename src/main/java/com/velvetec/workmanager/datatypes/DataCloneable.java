/*
 * Declares a public clone method for implementing types to return copies.
 */
package com.velvetec.workmanager.datatypes;

public interface DataCloneable {
    abstract Object clone();
}
