/*
 * Lets a BreadcrumbNavigationAction travel inside an Android Parcel by writing and reading its
 * single contentDescription field. Each writeToParcel or createFromParcel call creates a fresh
 * IdentityCollection and passes it to write or read. Within one parcel, an instance seen before is
 * written as only its integer key and read back as the same object. read must consume values in
 * the order write emits them: first the identity int, then the nested Parcelable.
 */
package com.dalmenia.betdroid_lib.deeplinking.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class BreadcrumbNavigationAction$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalmenia.betdroid_lib.deeplinking.navigation.BreadcrumbNavigationAction>
{

  public static final Parcelable.Creator<BreadcrumbNavigationAction$$Parcelable> CREATOR = new Parcelable.Creator<BreadcrumbNavigationAction$$Parcelable>() {
    
    public BreadcrumbNavigationAction$$Parcelable createFromParcel(Parcel parcel) {
      return new BreadcrumbNavigationAction$$Parcelable(BreadcrumbNavigationAction$$Parcelable.read(parcel, new IdentityCollection()));
    }

    
    public BreadcrumbNavigationAction$$Parcelable[] newArray(int size) {
      return new BreadcrumbNavigationAction$$Parcelable[size] ;
    }

  }
  ;
  private BreadcrumbNavigationAction navigationAction;

  public BreadcrumbNavigationAction$$Parcelable(BreadcrumbNavigationAction action) {
    navigationAction = action;
  }

  public BreadcrumbNavigationAction getParcel() {
    return navigationAction;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(navigationAction, parcel, flags, new IdentityCollection());
  }

  public static void write(BreadcrumbNavigationAction action, Parcel parcel, int flags, IdentityCollection parcelIdentity) {
    // getKey returns -1 for an instance not yet recorded. The first occurrence writes its newly
    // assigned key and then the field; any later occurrence writes only the key.
    int identity = parcelIdentity.getKey(action);
    if (identity == -1) {
      parcel.writeInt(parcelIdentity.put(action));
      parcel.writeParcelable(action.contentDescription, flags);
    }
 else {
      parcel.writeInt(identity);
    }
  }

  public static BreadcrumbNavigationAction read(Parcel parcel, IdentityCollection parcelIdentities) {
    int identity = parcel.readInt();
    if (parcelIdentities.containsKey(identity)) {
      if (parcelIdentities.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BreadcrumbNavigationAction) parcelIdentities.get(identity);
    }
    com.dalmenia.betdroid_lib.deeplinking.navigation.BreadcrumbNavigationAction action = new com.dalmenia.betdroid_lib.deeplinking.navigation.BreadcrumbNavigationAction();
    // The reserved slot holds the half-built action while its field is read. A nested reference
    // back to it is then found as reserved and throws, instead of recursing. The final put under
    // the written key makes later references resolve to this same object.
    int reservedId = parcelIdentities.reserve();
    parcelIdentities.put(reservedId, action);
    // The class loader lets readParcelable find the concrete class of the nested content
    // description.
    action.contentDescription = parcel.readParcelable(BreadcrumbNavigationAction$$Parcelable.class.getClassLoader());
    parcelIdentities.put(identity, action);
    return action;
  }

  public int describeContents() {
    return  0;
  }

}
