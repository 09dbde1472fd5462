/*
 * Two values that choose which edge the prompter and handler use.
 */
package com.dalmenia.slidergamelib;

enum Side {
    RIGHT,
    LEFT
}
