package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

/**
 * An intrusive stack of free objects, where each pooled item links to the next through its own set
 * and get, so no extra nodes are allocated.
 */
class BoundedObjectPool<T extends Value<T>> implements Accessor<T> {

    final private ChainAccessor<T> factory;
    final private boolean isUnbounded;
    final private int maxSize;
    private T head;
    private int size;

    /**
     * Creates a new unbounded pool backed by the given factory.
     *
     * @param factory
     *            creates new objects when the pool is empty.
     */
    BoundedObjectPool(final ChainAccessor<T> factory) {
        this.factory = factory;
        // maxSize is never read in unbounded mode.
        this.maxSize = 0;
        this.isUnbounded = true;
    }

    /**
     * Creates a new bounded pool with the specified size limit.
     *
     * @param factory
     *            creates new objects when the pool is empty.
     * @param maxSize
     *            the maximum number of objects the pool can hold.
     */
    BoundedObjectPool(final ChainAccessor<T> factory, final int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The pool limit must be > 0");
        }
        this.factory = factory;
        this.maxSize = maxSize;
        this.isUnbounded = false;
    }

    /**
     * Takes an object from the pool.
     *
     * @return a pooled object if one is free, otherwise a newly created one.
     */
    @Override
    public T get() {
        T item = head;
        if (item != null) {
            // there is an item on the stack.
            head = item.get();
            size--;
        } else {
            // there is no item - we got to allocate.
            item = factory.get();
        }
        // Runs for new and pooled items alike. A null from the factory skips this and is returned
        // as is.
        if (item != null) {
            // unlink the item from the rest of the pool.
            item.set(null);
            factory.set(item);
        }
        return item;
    }

    @Override
    public void set(final T item) {
        // size counts only stored items. When a bounded pool is full, the item is not kept but
        // still reaches factory.attach.
        if (isUnbounded || size < maxSize) {
            size++;
            item.set(head);
            head = item;
        }
        factory.attach(item);
    }
}
