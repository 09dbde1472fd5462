package com.velvetec.security;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface of GCIsolatedSecurityService, which runs in an isolated process.
 */
public interface IIsolatedSecurityService extends IInterface {

    String checkMounts(String criteria) throws RemoteException;

    abstract class Stub extends Binder implements IIsolatedSecurityService {

        private static final String DESCRIPTOR = "com.velvetec.security.IIsolatedSecurityService";
        static final int TRANSACTION_checkMounts = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_checkMounts) {
                data.enforceInterface(DESCRIPTOR);
                String result = checkMounts(data.readString());
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
