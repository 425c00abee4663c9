package u2;

import android.os.Parcel;
import android.os.Parcelable;

import o2.a_2;
import o2.c_2;

/**
 * Parcelable holding a single {@code int}.
 */
public final class z_2 extends a_2 {
	public static final Parcelable.Creator<z_2> CREATOR = new a0_2();

	public final int j;

	/**
	 * Writes only field id 2; 262146 is (4 << 16) | 2.
	 */
	public final void writeToParcel(Parcel dest, int flags) {
		int pos = c_2.g(dest, 20293);
		// Header (size 4, field id 2) followed by the value.
		dest.writeInt(262146);
		dest.writeInt(j);
		c_2.h(dest, pos);
	}

	public z_2(int j) {
		this.j = j;
	}
}
