/*
 * One-method callback interface; implementers receive the onMissingScreenName call.
 */
package com.dalmenia.slidergamelib;

interface PagerActionListener {
    void onMissingScreenName();
}
