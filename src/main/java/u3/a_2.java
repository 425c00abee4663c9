/*
 * Radio button that can tint its button from the theme's activated, surface and on-surface colors.
 * The constructor wraps the context in a theme overlay, applies any buttonTint and reads the
 * useMaterialThemeColors flag. When the button is attached, that flag applies the theme tint
 * unless a tint is already set. The theme tint list is built on first use and kept in n.
 */
package u3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import androidx.appcompat.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;


public class a_2 extends AppCompatRadioButton {
    /**
     * ColorStateList matches these state specs in order, and a negative attribute means the state
     * must be absent. Index i pairs with colors[i] in getMaterialThemeColorsTintList.
     */
    public static final int[][] p = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public ColorStateList n;
    /**
     * Whether theme colors should drive the tint.
     */
    public boolean o;

    public a_2(Context context, AttributeSet attributeSet) {
        super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.radioButtonStyle,
                com.lorlevex.differences.R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attributeSet, R.attr.radioButtonStyle);
        // getContext() returns the wrapped context, so attributes resolve against the overlay.
        Context context1 = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context1, attributeSet, com.lorlevex.differences.R.styleable.MaterialRadioButton,
                R.attr.radioButtonStyle,
                com.lorlevex.differences.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        if (attributes.hasValue(com.lorlevex.differences.R.styleable.MaterialRadioButton_buttonTint)) {
            setButtonTintList(MaterialResources.getColorStateList(context1, attributes, com.lorlevex.differences.R.styleable.MaterialRadioButton_buttonTint));
        }
        o = attributes.getBoolean(com.lorlevex.differences.R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // The TypedArray must be recycled once it has been read.
        attributes.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit tint, such as one from the buttonTint attribute, wins over the theme colors;
        // those apply only when no tint is set.
        if (o && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        o = useMaterialThemeColors;
        // Passing false clears the tint entirely, including one set from buttonTint.
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and reused on later calls.
        if (n == null) {
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, com.lorlevex.differences.R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, com.lorlevex.differences.R.attr.colorSurface);
            int[] colors = new int[p.length];
            // Each color is layered over colorSurface. The activated color is fully opaque when
            // enabled and checked. onSurface is used at 0.54 alpha when enabled and unchecked, and
            // at 0.38 when disabled in either state.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            n = new ColorStateList(p, colors);
        }
        return n;
    }
}
