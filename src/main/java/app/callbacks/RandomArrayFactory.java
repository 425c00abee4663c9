package app.callbacks;

import java.util.Random;

import factories.RandomFactory;
import holders.IntArrayHolder;
import results.RandomResult;
import ads.internal.Intrinsics;

public final class RandomArrayFactory implements RandomFactory {

    public final IntArrayHolder<int[]> source;

    public RandomArrayFactory(IntArrayHolder<int[]> source) {
        this.source = source;
    }

    @Override
    public RandomResult create(Random random) {
        Intrinsics.checkNotNullParameter(random, "random");
        // Only element 0 of the held array is used. An empty array throws
        // ArrayIndexOutOfBoundsException.
        return new SunIconDrawable(this.source.value[0]);
    }
}
