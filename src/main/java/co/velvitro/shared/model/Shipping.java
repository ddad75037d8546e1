/*
 * Holds one shipping option (carrier, service, transit days, cost, surcharge, tax) and carries it
 * between components as a Parcelable. The public constructor leaves surcharge and tax at zero.
 */
package co.velvitro.shared.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Shipping implements Parcelable {

	private String carrier;

	private int days;

	private String service;

	private float cost;

	private float surcharge;

	private float tax;

	public Shipping(int days, float cost, String service, String carrier) {
		this.days = days;
		this.cost = cost;
		this.service = service;
		this.carrier = carrier;
	}

	public String getService() {
		return service;
	}

	public String getCarrier() {
		return carrier;
	}

	public int getDays() {
		return days;
	}

	public float getCost() {
		return cost;
	}

	/**
	 * Reads fields in the same order writeToParcel writes them; changing only one of the two
	 * orders would swap carrier with service and shift the floats.
	 */
	Shipping(Parcel in) {
		carrier = in.readString();
		days = in.readInt();
		service = in.readString();
		cost = in.readFloat();
		surcharge = in.readFloat();
		tax = in.readFloat();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(carrier);
		dest.writeInt(days);
		dest.writeString(service);
		dest.writeFloat(cost);
		dest.writeFloat(surcharge);
		dest.writeFloat(tax);
	}

	public static final Parcelable.Creator CREATOR = new ShippingCreator();

}
