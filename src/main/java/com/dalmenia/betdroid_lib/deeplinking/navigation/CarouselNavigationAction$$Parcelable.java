/*
 * Lets a CarouselNavigationAction travel inside an Android Parcel, storing its single carouselType
 * enum field as the constant's name string. Each top-level call shares one IdentityCollection
 * between write and read, so a repeated instance is written as only its key and read back as the
 * same object. read must follow the order write uses: identity int, then the name string.
 */
package com.dalmenia.betdroid_lib.deeplinking.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalmenia.betdroid_lib.carousel.CarouselType;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class CarouselNavigationAction$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalmenia.betdroid_lib.deeplinking.navigation.CarouselNavigationAction>
{

  /**
   * Every createFromParcel starts a new identity table, so sharing holds only within one parcel.
   */
  public static final Parcelable.Creator<CarouselNavigationAction$$Parcelable> CREATOR = new Parcelable.Creator<CarouselNavigationAction$$Parcelable>() {
    
    public CarouselNavigationAction$$Parcelable createFromParcel(Parcel parcel) {
      return new CarouselNavigationAction$$Parcelable(CarouselNavigationAction$$Parcelable.read(parcel, new IdentityCollection()));
    }

    
    public CarouselNavigationAction$$Parcelable[] newArray(int size) {
      return new CarouselNavigationAction$$Parcelable[size] ;
    }

  }
  ;
  private CarouselNavigationAction navigationAction;

  public CarouselNavigationAction$$Parcelable(CarouselNavigationAction action) {
    navigationAction = action;
  }

  public CarouselNavigationAction getParcel() {
    return navigationAction;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(navigationAction, parcel, flags, new IdentityCollection());
  }

  public static void write(CarouselNavigationAction action, Parcel parcel, int flags, IdentityCollection parcelIdentity) {
    int identity = parcelIdentity.getKey(action);
    // -1 means this instance has not been written yet in this parcel, so its new key and its field
    // are emitted. Otherwise only the earlier key is written.
    if (identity == -1) {
      parcel.writeInt(parcelIdentity.put(action));
      CarouselType carouselType = action .carouselType;
      // The enum is written by name, with null kept as a null string, so that read can map it
      // back.
      parcel.writeString(((carouselType == null)? null :carouselType .name()));
    }
 else {
      parcel.writeInt(identity);
    }
  }

  public static CarouselNavigationAction read(Parcel parcel, IdentityCollection parcelIdentities) {
    int identity = parcel.readInt();
    if (parcelIdentities.containsKey(identity)) {
      if (parcelIdentities.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CarouselNavigationAction) parcelIdentities.get(identity);
    }
    com.dalmenia.betdroid_lib.deeplinking.navigation.CarouselNavigationAction action = new com.dalmenia.betdroid_lib.deeplinking.navigation.CarouselNavigationAction();
    // The half-built action sits under a reserved key while its field is read. A reference back to
    // it during that time hits the reserved check and throws rather than looping.
    int reservedId = parcelIdentities.reserve();
    parcelIdentities.put(reservedId, action);
    String carouselTypeName = parcel.readString();
    // A null string gives a null carouselType. A name that matches no current CarouselType
    // constant makes Enum.valueOf throw IllegalArgumentException.
    action.carouselType = ((carouselTypeName == null)? null :Enum.valueOf(CarouselType.class, carouselTypeName));
    parcelIdentities.put(identity, action);
    return action;
  }

  public int describeContents() {
    return  0;
  }

}
