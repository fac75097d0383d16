/*
 * Live view of the value collection stored under one key in the map that ew2.p returns for the
 * multimap. Every mutation reports its size change to the multimap: r after adding one element, q
 * after removing one, s with a signed delta and t with the cleared count. A collection that
 * becomes empty is removed from the map, and one that goes from empty to non-empty is put back.
 * Nested views pass those map updates up to the root ancestor. They throw
 * ConcurrentModificationException once the ancestor has swapped its delegate.
 */
package ads.internal.client;

import ads.internal.client.aw2;
import ads.internal.client.ew2;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Objects;

public class NestedCollectionView extends AbstractCollection {
    public final Object key;
    /**
     * Not final, because refreshIfEmpty on a root view may replace it with the collection
     * currently in the map.
     */
    public Collection delegate;
    /**
     * Null for a root view. A non-null ancestor handles every map put and remove for this view.
     */
    public final NestedCollectionView ancestor;
    /**
     * Snapshot of the ancestor's delegate at construction, compared by identity in refreshIfEmpty
     * to detect that the ancestor has switched collections.
     */
    public final Collection ancestorDelegate;
    public final ew2 multimap;

    public NestedCollectionView(ew2 multimap, Object key, Collection delegate, NestedCollectionView ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
        this.ancestorDelegate = ancestor == null ? null : ancestor.delegate;
    }

    @Override
    public final boolean add(Object obj) {
        // Refreshes first so that an empty, detached delegate is swapped for the map's current
        // collection before the element goes in.
        refreshIfEmpty();
        // Emptiness is captured before adding so that the first element added re-registers the
        // collection in the map.
        boolean isEmpty = this.delegate.isEmpty();
        boolean add = this.delegate.add(obj);
        if (add) {
            ew2.r(this.multimap);
            if (isEmpty) {
                addToMap();
            }
        }
        return add;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // An empty argument returns false without touching the delegate or the multimap's count.
        if (collection.isEmpty()) {
            return false;
        }
        // size() already runs refreshIfEmpty. Example: size 2, then adding three elements of which
        // one already exists in a set delegate gives size 4, so ew2.s receives 2.
        int size = size();
        boolean addAll = this.delegate.addAll(collection);
        if (!addAll) {
            return addAll;
        }
        ew2.s(this.multimap, this.delegate.size() - size);
        // Only a transition from empty to non-empty needs the collection put back into the map.
        if (size != 0) {
            return addAll;
        }
        addToMap();
        return true;
    }

    // Checks the ancestor view for concurrent changes, or reloads an emptied delegate from the map.
    public final void refreshIfEmpty() {
        NestedCollectionView ancestor = this.ancestor;
        if (ancestor != null) {
            // Recurses to the root first, so any reload happens there before this view compares
            // its snapshot.
            ancestor.refreshIfEmpty();
            if (this.ancestor.delegate != this.ancestorDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (this.delegate.isEmpty()) {
            Collection collection = (Collection) ew2.p(this.multimap).get(this.key);
            if (collection != null) {
                this.delegate = collection;
            }
        }
    }

    @Override
    public final void clear() {
        // With size 0 nothing happens. Otherwise the removed count goes to ew2.t and the key is
        // dropped from the map.
        int size = size();
        if (size != 0) {
            this.delegate.clear();
            ew2.t(this.multimap, size);
            removeIfEmpty();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        refreshIfEmpty();
        return this.delegate.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        refreshIfEmpty();
        return this.delegate.containsAll(collection);
    }

    public final void addToMap() {
        NestedCollectionView ancestor = this.ancestor;
        if (ancestor != null) {
            ancestor.addToMap();
        } else {
            // Only the root writes to the map, and it stores its own delegate under its key, never
            // a nested view's collection.
            ew2.p(this.multimap).put(this.key, this.delegate);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity shortcut skips the refresh. Otherwise equality follows the delegate's own
        // equals, so the result depends on the delegate's collection type.
        if (obj == this) {
            return true;
        }
        refreshIfEmpty();
        return this.delegate.equals(obj);
    }

    @Override
    public final int hashCode() {
        refreshIfEmpty();
        return this.delegate.hashCode();
    }

    @Override
    public final Iterator iterator() {
        refreshIfEmpty();
        return new aw2(this);
    }

    /**
     * For a nested view, the root's delegate decides whether the key is removed, not this view's
     * delegate.
     */
    public final void removeIfEmpty() {
        NestedCollectionView ancestor = this.ancestor;
        if (ancestor != null) {
            ancestor.removeIfEmpty();
        } else if (this.delegate.isEmpty()) {
            ew2.p(this.multimap).remove(this.key);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        refreshIfEmpty();
        boolean remove = this.delegate.remove(obj);
        if (remove) {
            ew2.q(this.multimap);
            removeIfEmpty();
        }
        return remove;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        // An empty argument removes nothing and returns false. Example: size 5 dropping to 3
        // passes -2 to ew2.s.
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean removeAll = this.delegate.removeAll(collection);
        if (!removeAll) {
            return removeAll;
        }
        ew2.s(this.multimap, this.delegate.size() - size);
        removeIfEmpty();
        return true;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        // There is no early return for an empty argument, because retaining nothing empties the
        // delegate and then removes the key.
        Objects.requireNonNull(collection);
        int size = size();
        boolean retainAll = this.delegate.retainAll(collection);
        if (!retainAll) {
            return retainAll;
        }
        ew2.s(this.multimap, this.delegate.size() - size);
        removeIfEmpty();
        return true;
    }

    @Override
    public final int size() {
        refreshIfEmpty();
        return this.delegate.size();
    }

    @Override
    public final String toString() {
        refreshIfEmpty();
        return this.delegate.toString();
    }
}
