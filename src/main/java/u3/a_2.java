package u3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.u_2;

import com.appsflyer.R;

import h4.b_2;

import s3.k_2;

import ads.internal.o6;

import v3.c_2;

public class a_2 extends u_2 {
    /**
     * Order matters because a ColorStateList uses the first row that matches. Row i takes color i
     * in getMaterialThemeColorsTintList, so reordering rows needs the same reorder there.
     */
    public static final int[][] p = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public ColorStateList n;
    public boolean o;

    public a_2(Context context, AttributeSet attributeSet) {
        super(c4.a_2.a(context, attributeSet, R.attr.radioButtonStyle,
                com.lorlevex.differences.R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attributeSet, R.attr.radioButtonStyle);
        Context context1 = getContext();
        TypedArray attributes = k_2.d(context1, attributeSet, b_2.A,
                R.attr.radioButtonStyle,
                com.lorlevex.differences.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        if (attributes.hasValue(0)) {
            setButtonTintList(c_2.a(context1, attributes, 0));
        }
        o = attributes.getBoolean(1, false);
        attributes.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit tint, such as one from attribute 0, wins over the theme colors; those apply
        // only when no tint is set.
        if (o && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        o = z;
        // Passing false clears any button tint, including one this class did not set.
        setButtonTintList(z ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached in n, so theme colors are read only on the first call and reused
        // afterwards.
        if (n == null) {
            int colorControlActivated = o6.i(this, R.attr.colorControlActivated);
            int colorOnSurface = o6.i(this, com.lorlevex.differences.R.attr.colorOnSurface);
            int colorSurface = o6.i(this, com.lorlevex.differences.R.attr.colorSurface);
            int[][] iArr = p;
            int[] iArr2 = new int[iArr.length];
            // Each entry matches the row of p at the same index; both disabled rows get the same
            // value, using 0.38.
            iArr2[0] = o6.k(colorSurface, colorControlActivated, 1.0f);
            iArr2[1] = o6.k(colorSurface, colorOnSurface, 0.54f);
            iArr2[2] = o6.k(colorSurface, colorOnSurface, 0.38f);
            iArr2[3] = o6.k(colorSurface, colorOnSurface, 0.38f);
            n = new ColorStateList(iArr, iArr2);
        }
        return n;
    }
}
