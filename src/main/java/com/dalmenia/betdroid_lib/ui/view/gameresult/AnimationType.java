package com.dalmenia.betdroid_lib.ui.view.gameresult;

enum AnimationType {
    CONVEXITY_AND_CONCAVITY(0), //means that the drawn figure will have convexities as well as concavities
    CONCAVITY_ONLY(1);          //means that the drawn figure will have concavities only

    private int id;

    AnimationType(int id) {
        this.id = id;
    }

    /**
     * Maps the integer attribute value to its type; an id with no matching constant throws
     * IllegalArgumentException rather than falling back to a default.
     */
    public static AnimationType withId(int id) {
        for (AnimationType type : AnimationType.values()) {
            if (id == type.id) {
                return type;
            }
        }
        throw new IllegalArgumentException(String.format("Passed id value %s not mapped to any animation type", id));
    }
}
