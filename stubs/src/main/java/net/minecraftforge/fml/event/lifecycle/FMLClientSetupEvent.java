// Stand-in for the host (Forge): posted on the mod bus for client setup.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    /** Runs the work at once. */
    public void enqueueWork(Runnable work) { work.run(); }
}
