/*
 * Carries a category's name between screens as an Intent extra. The name is the only field, so
 * writeToParcel and the Parcel constructor each handle a single string.
 */
package co.velvitro.shared.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable, the way Shipping is: writeToParcel and the Parcel constructor keep the same order.
 */
public class ClothCategory implements Parcelable {

	private String name;

	public ClothCategory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	ClothCategory(Parcel in) {
		// Must read exactly what writeToParcel writes, one string; a null name comes back as null.
		name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
	}

	public static final Parcelable.Creator<ClothCategory> CREATOR = new Parcelable.Creator<ClothCategory>() {
		@Override
		public ClothCategory createFromParcel(Parcel in) {
			return new ClothCategory(in);
		}

		@Override
		public ClothCategory[] newArray(int size) {
			return new ClothCategory[size];
		}
	};

}
