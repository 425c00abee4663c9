/*
 * Feeds the confetti library. Each generateConfetto call builds a new SunIconDrawable from the
 * first element of the int array held in source.
 */
package app.callbacks;

import java.util.Random;

import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.Confetto;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class RandomArrayFactory implements ConfettoGenerator {

    public final Ref.ObjectRef<int[]> source;

    public RandomArrayFactory(Ref.ObjectRef<int[]> source) {
        this.source = source;
    }

    @Override
    public Confetto generateConfetto(Random random) {
        Intrinsics.checkNotNullParameter(random, "random");
        // Read on every call, so replacing source's array changes later pieces. An empty array
        // throws here.
        return new SunIconDrawable(this.source.element[0]);
    }
}
