// Stand-in for the protobuf runtime's Internal (the TapAD SDK's protobuf-lite), which no registry serves here.
package com.tapsdk.tapad.protobuf;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class Internal {
    private Internal() {
    }

    public interface ProtobufList<E> extends List<E> {
        boolean isModifiable();

        ProtobufList<E> mutableCopyWithCapacity(int capacity);
    }

    static final ProtobufList<Object> EMPTY = new ArrayProtobufList<>(new ArrayList<>(0), false);

    static final class ArrayProtobufList<E> extends AbstractList<E> implements ProtobufList<E> {
        private final ArrayList<E> items;
        private final boolean modifiable;

        ArrayProtobufList(ArrayList<E> items, boolean modifiable) {
            this.items = items;
            this.modifiable = modifiable;
        }

        @Override
        public boolean isModifiable() {
            return modifiable;
        }

        @Override
        public ProtobufList<E> mutableCopyWithCapacity(int capacity) {
            // A capacity below the current size is raised to that size here, whereas protobuf's
            // own list throws IllegalArgumentException for it.
            ArrayList<E> copy = new ArrayList<>(Math.max(capacity, items.size()));
            copy.addAll(items);
            return new ArrayProtobufList<>(copy, true);
        }

        @Override
        public E get(int index) {
            return items.get(index);
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public void add(int index, E element) {
            ensureModifiable();
            items.add(index, element);
            modCount++;
        }

        @Override
        public E set(int index, E element) {
            ensureModifiable();
            return items.set(index, element);
        }

        @Override
        public E remove(int index) {
            ensureModifiable();
            modCount++;
            return items.remove(index);
        }

        private void ensureModifiable() {
            if (!modifiable) {
                throw new UnsupportedOperationException();
            }
        }
    }
}
