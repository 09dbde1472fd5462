/*
 * Carries an EventFragmentArguments through an Android Parcel by writing and reading its five
 * fields in one fixed order. The write and read methods each share an IdentityCollection for a
 * single pass. The first time an instance is seen, it gets a new key, which is written ahead of
 * its fields. A later sighting of the same instance writes only that key, and read turns that key
 * back into the object it already built. CREATOR starts read with a fresh collection, and
 * writeToParcel starts write with a fresh one.
 */
package com.dalmenia.betdroid_lib.ui.fragment.arguments;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventFragmentArguments$$Parcelable
    implements Parcelable, ParcelWrapper
{

    private EventFragmentArguments eventFragmentArguments$$0;

    /**
     * Android calls this to rebuild the wrapper from a parcel; each call uses its own identity
     * map, so keys never carry over between parcels.
     */
    public static final Parcelable.Creator<EventFragmentArguments$$Parcelable> CREATOR = new Creator<EventFragmentArguments$$Parcelable>() {


        @Override
        public EventFragmentArguments$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new EventFragmentArguments$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public EventFragmentArguments$$Parcelable[] newArray(int size) {
            return new EventFragmentArguments$$Parcelable[size] ;
        }

    }
    ;

    public EventFragmentArguments$$Parcelable(EventFragmentArguments eventFragmentArguments$$2) {
        eventFragmentArguments$$0 = eventFragmentArguments$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(eventFragmentArguments$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(EventFragmentArguments eventFragmentArguments$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written in this pass; any other value means its
        // fields are already in the parcel, so only the key goes out.
        int identity$$0 = identityMap$$0 .getKey(eventFragmentArguments$$1);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(eventFragmentArguments$$1));
            // The order must match the reads in read exactly: eventId, playVideo,
            // requireLoginForVideo, marketTemplateId, marketGroupId. Booleans are stored as 1 or
            // 0.
            parcel$$2 .writeLong(eventFragmentArguments$$1.eventId);
            parcel$$2 .writeInt(((eventFragmentArguments$$1 .playVideo)?1 : 0));
            parcel$$2 .writeInt(((eventFragmentArguments$$1 .requireLoginForVideo)?1 : 0));
            parcel$$2 .writeInt(eventFragmentArguments$$1.marketTemplateId);
            parcel$$2 .writeLong(eventFragmentArguments$$1.marketGroupId);
        }
    }

    @Override
    public EventFragmentArguments getParcel() {
        return eventFragmentArguments$$0;
    }

    public static EventFragmentArguments read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        EventFragmentArguments eventFragmentArguments$$4;
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key means the instance is met again while it is still being built, which
            // cannot be resolved, so reading stops with an exception.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((EventFragmentArguments) identityMap$$1 .get(identity$$1));
            }
        } else {
            int reservation$$0 = identityMap$$1 .reserve();
            eventFragmentArguments$$4 = new EventFragmentArguments();
            identityMap$$1 .put(reservation$$0, (eventFragmentArguments$$4));
            eventFragmentArguments$$4.eventId = parcel$$3 .readLong();
            // Any stored int other than 1 reads back as false.
            eventFragmentArguments$$4.playVideo = (parcel$$3 .readInt()== 1);
            eventFragmentArguments$$4.requireLoginForVideo = (parcel$$3 .readInt()== 1);
            eventFragmentArguments$$4.marketTemplateId = parcel$$3 .readInt();
            eventFragmentArguments$$4.marketGroupId = parcel$$3 .readLong();
            // Stored under the key read from the parcel, so later occurrences of that key return
            // this same object.
            identityMap$$1 .put(identity$$1, (eventFragmentArguments$$4));
            return eventFragmentArguments$$4;
        }
    }

}
