// Stand-in for the host (Minecraft): a list of stacks or slots.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> items;

    private NonNullList(List<E> items) { this.items = items; }

    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, fill)));
    }

    public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>()); }

    @Override public E get(int index) { return items.get(index); }
    /**
     * There is no null check here; Minecraft's list rejects null elements on set and add.
     */
    @Override public E set(int index, E element) { return items.set(index, element); }
    @Override public void add(int index, E element) { items.add(index, element); }
    @Override public int size() { return items.size(); }
}
