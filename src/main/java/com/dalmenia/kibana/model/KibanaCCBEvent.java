/*
 * Wraps a single event-name string. The caller sets it through the chained CCBBuilder, and the
 * private constructor copies it at build().
 */
package com.dalmenia.kibana.model;

public class KibanaCCBEvent {
    public static class CCBBuilder {
        private String eventName;

        public KibanaCCBEvent build() {
            return new KibanaCCBEvent(this);
        }

        public CCBBuilder eventName(String eventName) {
            this.eventName = eventName;
            return this;
        }
    }

    private String eventName;

    private KibanaCCBEvent(CCBBuilder builder) {
        this.eventName = builder.eventName;
    }
}
