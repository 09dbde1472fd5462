/*
 * Writes a FlyAnimationInfo into an Android Parcel and rebuilds it, following the Parceler
 * library's pattern. An IdentityCollection maps each instance to an int key, so an instance
 * already written in the same pass is stored as its key only. read mirrors write and must take the
 * four ints in the same order: from count, click X, to count, click Y.
 */
package com.dalmenia.betdroid_lib.ui.animation;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlyAnimationInfo$$Parcelable
    implements Parcelable, ParcelWrapper<FlyAnimationInfo>
{

  private FlyAnimationInfo flyAnimationInfo;

  public FlyAnimationInfo$$Parcelable(FlyAnimationInfo info) {
    flyAnimationInfo = info;
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(flyAnimationInfo, parcel, flags, new IdentityCollection());
  }

  public static void write(FlyAnimationInfo info, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(info);
    // A key of -1 means the instance is new in this pass; otherwise only the earlier key is
    // written and the fields are not repeated.
    if (identity != -1) {
        parcel.writeInt(identity);
    } else {
        parcel.writeInt(identityMap.put(info));
        parcel.writeInt(info.mFromCount);
        parcel.writeInt(info.mClickPointX);
        parcel.writeInt(info.mToCount);
        parcel.writeInt(info.mClickPointY);
    }
  }

  public static FlyAnimationInfo read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key points either to a finished instance, which is returned as is, or to one still
    // reserved while it is being built, which means the data refers back to itself.
    if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return ((FlyAnimationInfo)identityMap.get(identity));
    }
    // The key is reserved before any fields are read.
    int key = identityMap.reserve();
    FlyAnimationInfo info = new FlyAnimationInfo();
    identityMap.put(key, info);
    info.mFromCount = parcel.readInt();
    info.mClickPointX = parcel.readInt();
    info.mToCount = parcel.readInt();
    info.mClickPointY = parcel.readInt();
    identityMap.put(identity, info);
    return info;
  }

  public static final Parcelable.Creator<FlyAnimationInfo$$Parcelable> CREATOR = new Parcelable.Creator<FlyAnimationInfo$$Parcelable>() {


    @Override
    public FlyAnimationInfo$$Parcelable[] newArray(int size) {
      return new FlyAnimationInfo$$Parcelable[size];
    }

    @Override
    public FlyAnimationInfo$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts a new identity map, so keys only match within one parcel.
      return new FlyAnimationInfo$$Parcelable(read(parcel, new IdentityCollection()));
    }

  };


  @Override
  public FlyAnimationInfo getParcel() {
    return flyAnimationInfo;
  }

}
