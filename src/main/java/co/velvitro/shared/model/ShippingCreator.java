package co.velvitro.shared.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shipping's CREATOR: rebuilds a Shipping through its Parcel constructor.
 */
public class ShippingCreator implements Parcelable.Creator<Shipping> {

	@Override
	public Shipping createFromParcel(Parcel in) {
		return new Shipping(in);
	}

	@Override
	public Shipping[] newArray(int size) {
		return new Shipping[size];
	}
}
