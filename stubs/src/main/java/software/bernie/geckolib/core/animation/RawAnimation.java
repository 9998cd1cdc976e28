// Stand-in for the host (GeckoLib): the names of the animations to play, each looped.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<String> loops = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenLoop(String name) {
        loops.add(name);
        return this;
    }

    public List<String> getStageNames() { return loops; }
}
