// Stand-in for the host (GeckoLib): asks its handler, each frame, which animation to play.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T> {
    private final AnimationStateHandler<T> handler;
    private RawAnimation animation;

    /**
     * The animatable, name and transition ticks are ignored here, unlike GeckoLib, which names the
     * controller and blends between animations over those ticks.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) { this.handler = handler; }

    public void setAnimation(RawAnimation animation) { this.animation = animation; }

    public RawAnimation getCurrentAnimation() { return animation; }

    public PlayState process() { return handler.handle(new AnimationState<>(this)); }

    @FunctionalInterface
    public interface AnimationStateHandler<A> {
        PlayState handle(AnimationState<A> state);
    }
}
