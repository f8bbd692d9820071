/*
 * Holds a row source that is opened lazily. load asks the session to open it by key only when
 * nothing is cached or the cache holds a PendingRowSource. getValue acquires the row at path from
 * whatever is cached, or returns null if nothing is.
 */
package PrivaVel;

class DeferredValue {

    private Session source;
    private RowSource cachedValue;
    private String key;
    private String path;

    DeferredValue(Session source, String key, String path, RowSource cachedValue) {
        this.source = source;
        this.key = key;
        this.cachedValue = cachedValue;
        this.path = path;
    }

    public boolean isLoaded() {
        return ((cachedValue != null) && !(cachedValue instanceof PendingRowSource));
    }

    public RowListener load(Context page) throws Exception {
        if (isLoaded()) {
            return getValue();
        } else {
            cachedValue = source.openRowSource(key, page);
            return getValue();
        }
    }

    public RowListener getValue() throws Exception {
        return (cachedValue == null) ? null : cachedValue.acquireRow(path);
    }

}
