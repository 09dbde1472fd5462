/*
 * Records the app, default, device and supported languages as four strings. These are set through
 * the fluent LanguageBuilder and frozen by build(). The class exposes no getters and no setters.
 */
package com.dalmenia.kibana.model;

public class KibanaAppLanguage {
    public static class LanguageBuilder {
        private String appLang;
        private String defaultLang;
        private String deviceLang;
        private String supportedLang;

        public LanguageBuilder appLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public KibanaAppLanguage build() {
            return new KibanaAppLanguage(this);
        }

        public LanguageBuilder defaultLang(String defaultLang) {
            this.defaultLang = defaultLang;
            return this;
        }

        public LanguageBuilder deviceLang(String deviceLang) {
            this.deviceLang = deviceLang;
            return this;
        }

        public LanguageBuilder supportedLang(String supportedLang) {
            this.supportedLang = supportedLang;
            return this;
        }
    }

    private String appLang;
    private String defaultLang;
    private String deviceLang;
    private String supportedLang;

    /**
     * The private constructor means build() is the only way to create an instance. It copies the
     * builder's current values, so reusing the builder after build() does not affect an object
     * that was already built.
     */
    private KibanaAppLanguage(LanguageBuilder builder) {
        this.deviceLang = builder.deviceLang;
        this.appLang = builder.appLang;
        this.supportedLang = builder.supportedLang;
        this.defaultLang = builder.defaultLang;
    }
}
