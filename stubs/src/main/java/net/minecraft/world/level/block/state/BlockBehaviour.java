// Stand-in for the host (Minecraft): block properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {
        public static Properties m_284310_() { return new Properties(); }

        /**
         * Each setter here returns this without storing anything.
         */
        public Properties m_60978_(float strength) { return this; }
        public Properties m_60999_() { return this; }
        public Properties m_60955_() { return this; }
    }
}
