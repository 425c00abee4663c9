package u2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class z7 extends AbstractSafeParcelable {
  public static final Parcelable.Creator<z7> CREATOR = new a8();

  /**
   * Version name, built from the version numbers and the flag below.
   */
  public String j;

  /**
   * Major version number.
   */
  public int k;

  /**
   * Minor version number.
   */
  public int l;

  /**
   * Selects "0" (set) or "1" (not set) as the last part of the version name.
   */
  public boolean m;

  /**
   * Extra flag; the version-number constructor always leaves it false.
   */
  public boolean n;

  /**
   * Example: major 20, minor 3, debug true gives "afma-sdk-a-v20.3.0"; with debug false the name
   * ends in ".1" instead.
   */
  public z7(int major, int minor, boolean debug, boolean staging, boolean verbose) {
    String flavour = debug ? "0" : "1";

    this.j =
        new StringBuilder(36 + flavour.length())
            .append("afma-sdk-a-v")
            .append(major)
            .append(".")
            .append(minor)
            .append(".")
            .append(flavour)
            .toString();
    this.k = major;
    this.l = minor;
    this.m = debug;
    this.n = false;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int pos = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 2, j, false);
    // Each of these fields is written as a header (size 4, field id) followed by its value.
    dest.writeInt(262147);
    dest.writeInt(k);
    dest.writeInt(262148);
    dest.writeInt(l);
    dest.writeInt(262149);
    dest.writeInt(m ? 1 : 0);
    dest.writeInt(262150);
    dest.writeInt(n ? 1 : 0);
    SafeParcelWriter.finishObjectHeader(dest, pos);
  }

  /**
   * Stores the values as given and does not rebuild j, so j need not agree with k, l and m.
   */
  public z7(String j, int k, int l, boolean m, boolean n) {
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
  }

}
