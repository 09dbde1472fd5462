/*
 * Carries a question map and the current and maximum attempt counts as final fields, set once in
 * the constructor; the map is stored as passed in.
 */
package com.dalmenia.betdroid_lib.pos;

import java.util.Map;

public class SLLQuestions {

    public final Map<String, String> questions;
    public final int currentAttempts;
    public final int maxAttempts;

    public SLLQuestions(Map<String, String> questions, int currentAttempts, int maxAttempts){
        this.questions = questions;
        this.currentAttempts = currentAttempts;
        this.maxAttempts = maxAttempts;
    }
}
