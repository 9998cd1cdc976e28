// Stand-in for the host (GeckoLib): an animatable's controllers.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimatableManager {
    private final List<AnimationController<?>> controllers = new ArrayList<>();

    /**
     * Controllers go into a plain list, so two with the same name are both kept, unlike GeckoLib,
     * which keys them by name.
     */
    public AnimatableManager(GeoEntity animatable) { animatable.registerControllers(new ControllerRegistrar(controllers)); }

    public List<AnimationController<?>> getControllers() { return controllers; }

    public static class ControllerRegistrar {
        private final List<AnimationController<?>> controllers;

        ControllerRegistrar(List<AnimationController<?>> controllers) { this.controllers = controllers; }

        public ControllerRegistrar add(AnimationController<?> controller) {
            controllers.add(controller);
            return this;
        }
    }
}
