package co.velvitro.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable, the way Shipping is: writeToParcel and the Parcel constructor keep the same order.
 */
public class Coupon implements Parcelable {

  private int discount;

  private float minSpend;

  private int usageLimit;

  private boolean freeShipping;

  public Coupon(int discount, float minSpend, int usageLimit, boolean freeShipping) {
    this.discount = discount;
    this.minSpend = minSpend;
    this.usageLimit = usageLimit;
    this.freeShipping = freeShipping;
  }

  /**
   * The discount in percent.
   */
  public int getDiscount() {
    return discount;
  }

  public float getMinSpend() {
    return minSpend;
  }

  public int getUsageLimit() {
    return usageLimit;
  }

  /**
   * Whether the coupon takes off the shipping cost, which the receipt then shows as its shipping
   * discount.
   */
  public boolean isFreeShipping() {
    return freeShipping;
  }

  Coupon(Parcel in) {
    discount = in.readInt();
    minSpend = in.readFloat();
    usageLimit = in.readInt();
    freeShipping = in.readInt() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(discount);
    dest.writeFloat(minSpend);
    dest.writeInt(usageLimit);
    dest.writeInt(freeShipping ? 1 : 0);
  }

  public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
    @Override
    public Coupon createFromParcel(Parcel in) {
      return new Coupon(in);
    }

    @Override
    public Coupon[] newArray(int size) {
      return new Coupon[size];
    }
  };
}
