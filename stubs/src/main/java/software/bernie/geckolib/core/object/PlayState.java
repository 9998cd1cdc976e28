// Stand-in for the host (GeckoLib): whether a controller plays.
package software.bernie.geckolib.core.object;

public enum PlayState { CONTINUE, STOP }
