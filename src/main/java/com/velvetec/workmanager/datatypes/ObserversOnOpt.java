/*
 * Three constants, IO, NETWORK and MAIN, with no fields or behaviour.
 */
package com.velvetec.workmanager.datatypes;

public enum ObserversOnOpt {
    IO,NETWORK,MAIN;
}
