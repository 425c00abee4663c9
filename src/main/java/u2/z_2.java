package u2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable holding a single {@code int}.
 */
public final class z_2 extends AbstractSafeParcelable {
	public static final Parcelable.Creator<z_2> CREATOR = new a0_2();

	public final int j;

	/**
	 * Writes only field id 2; 262146 is (4 << 16) | 2.
	 */
	public final void writeToParcel(Parcel dest, int flags) {
		int pos = SafeParcelWriter.beginObjectHeader(dest);
		// Header (size 4, field id 2) followed by the value.
		dest.writeInt(262146);
		dest.writeInt(j);
		SafeParcelWriter.finishObjectHeader(dest, pos);
	}

	public z_2(int j) {
		this.j = j;
	}
}
