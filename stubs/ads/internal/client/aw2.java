// Plain stand-in for the Google Mobile Ads SDK internal class aw2 (a collection view's iterator).
package ads.internal.client;

import java.util.Iterator;

public final class aw2 implements Iterator {
    private final Iterator delegate;

    public aw2(NestedCollectionView view) {
        this.delegate = view.delegate.iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }
}
