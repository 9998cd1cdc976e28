// Stand-in for the host (Minecraft): the packet buffer that carries a menu's opening data.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(256);
    private int readerIndex;

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        bytes.putInt(pos.x()).putInt(pos.y()).putInt(pos.z());
        return this;
    }

    public BlockPos m_130135_() {
        BlockPos pos = new BlockPos(bytes.getInt(readerIndex), bytes.getInt(readerIndex + 4), bytes.getInt(readerIndex + 8));
        readerIndex += 12;
        return pos;
    }
}
