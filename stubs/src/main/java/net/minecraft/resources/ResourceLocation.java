// Stand-in for the host (Minecraft): a namespaced id, also naming a file under assets/<namespace>/.
package net.minecraft.resources;

import java.net.URL;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    /** The asset on the classpath, or null when it is missing. */
    public URL asset() {
        return ResourceLocation.class.getClassLoader().getResource("assets/" + namespace + "/" + path);
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
