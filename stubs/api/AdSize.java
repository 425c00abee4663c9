// Stand-in for the ad SDK's ad size: width and height in dp and a name; FLUID is the size that follows its container.
package api;

import java.util.Objects;

public final class AdSize {
    public static final AdSize FLUID = new AdSize(-3, -4, "fluid");

    public final int width;
    public final int height;
    public final String name;

    public AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdSize && ((AdSize) other).width == width && ((AdSize) other).height == height && Objects.equals(((AdSize) other).name, name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height, name);
    }
}
