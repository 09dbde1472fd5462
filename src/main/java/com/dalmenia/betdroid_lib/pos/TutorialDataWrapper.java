/*
 * Groups a list of tutorial pages under a string key. The no-argument constructor leaves both
 * fields null for the setters to fill, and the two-argument one stores both as given.
 */
package com.dalmenia.betdroid_lib.pos;

import java.util.List;

public class TutorialDataWrapper {
    private String key;
    private List<TutorialData> tutorialDataList;

    public TutorialDataWrapper() {
    }

    public TutorialDataWrapper(String key, List<TutorialData> tutorialDataList) {
        this.key = key;
        this.tutorialDataList = tutorialDataList;
    }

    public String getKey() {
        return key;
    }

    public List<TutorialData> getTutorialDataList() {
        return tutorialDataList;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTutorialDataList(List<TutorialData> tutorialDataList) {
        this.tutorialDataList = tutorialDataList;
    }
}
