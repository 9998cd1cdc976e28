// Stand-in for the host (GeckoLib): what a controller's handler is given.
package software.bernie.geckolib.core.animation;

public class AnimationState<T> {
    private final AnimationController<T> controller;

    AnimationState(AnimationController<T> controller) { this.controller = controller; }

    public AnimationController<T> getController() { return controller; }
}
