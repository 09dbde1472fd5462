package com.dalmenia.betdroid_lib.deeplinking.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalmenia.betdroid_lib.carousel.CarouselType;

import org.parceler.ParcelerRuntimeException;

import parceling.ParcelIdentities;
import parceling.ParcelWrapper;

public class CarouselNavigationAction$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalmenia.betdroid_lib.deeplinking.navigation.CarouselNavigationAction>
{

  public static final Parcelable.Creator<CarouselNavigationAction$$Parcelable> CREATOR = new Parcelable.Creator<CarouselNavigationAction$$Parcelable>() {
    
    public CarouselNavigationAction$$Parcelable createFromParcel(Parcel parcel) {
      return new CarouselNavigationAction$$Parcelable(CarouselNavigationAction$$Parcelable.read(parcel, new ParcelIdentities()));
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
    write(navigationAction, parcel, flags, new ParcelIdentities());
  }

  /**
   * Ids keep a repeated instance to one copy in the parcel; only the first occurrence writes the
   * enum.
   */
  public static void write(CarouselNavigationAction action, Parcel parcel, int flags, ParcelIdentities parcelIdentity) {
    int identity = parcelIdentity.getId(action);
    if (identity == -1) {
      parcel.writeInt(parcelIdentity.assignId(action));
      CarouselType carouselType = action .carouselType;
      // The enum is written by name, with null kept as null; renaming a constant breaks reading
      // data written earlier.
      parcel.writeString(((carouselType == null)? null :carouselType .name()));
    }
 else {
      parcel.writeInt(identity);
    }
  }

  /**
   * Must read in the same order write wrote: id first, then the enum name when the id is new.
   */
  public static CarouselNavigationAction read(Parcel parcel, ParcelIdentities parcelIdentities) {
    int identity = parcel.readInt();
    if (parcelIdentities.containsId(identity)) {
      if (parcelIdentities.isInProgress(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CarouselNavigationAction) parcelIdentities.getObject(identity);
    }
    com.dalmenia.betdroid_lib.deeplinking.navigation.CarouselNavigationAction action = new com.dalmenia.betdroid_lib.deeplinking.navigation.CarouselNavigationAction();
    // The instance is registered before its field is read so a nested reference can find it.
    int reservedId = parcelIdentities.reserveId();
    parcelIdentities.put(reservedId, action);
    String carouselTypeName = parcel.readString();
    // valueOf throws IllegalArgumentException for a name no longer in CarouselType.
    action.carouselType = ((carouselTypeName == null)? null :Enum.valueOf(CarouselType.class, carouselTypeName));
    parcelIdentities.put(identity, action);
    return action;
  }

  public int describeContents() {
    return  0;
  }

}
