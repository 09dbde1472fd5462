/*
 * Records the camera, storage, location, GPS and push-notification permission states as five
 * strings. These are set through the chained PermissionBuilder and fixed at build().
 */
package com.dalmenia.kibana.model;

public class KibanaAppPermission {
    public static class PermissionBuilder {
        private String camera;
        private String gps;
        private String location;
        private String pushNotification;
        private String storage;

        /**
         * Each call returns a new object with the builder's current values, and any permission
         * left unset becomes null.
         */
        public KibanaAppPermission build() {
            return new KibanaAppPermission(this);
        }

        public PermissionBuilder camera(String camera) {
            this.camera = camera;
            return this;
        }

        public PermissionBuilder gps(String gps) {
            this.gps = gps;
            return this;
        }

        public PermissionBuilder location(String location) {
            this.location = location;
            return this;
        }

        public PermissionBuilder pushNotification(String pushNotification) {
            this.pushNotification = pushNotification;
            return this;
        }

        public PermissionBuilder storage(String storage) {
            this.storage = storage;
            return this;
        }
    }

    private String camera;
    private String gps;
    private String location;
    private String pushNotification;
    private String storage;

    /**
     * Only build() can reach this private constructor. It copies the builder's values one for one
     * and applies no defaults.
     */
    private KibanaAppPermission(PermissionBuilder builder) {
        this.camera = builder.camera;
        this.storage = builder.storage;
        this.location = builder.location;
        this.gps = builder.gps;
        this.pushNotification = builder.pushNotification;
    }
}
