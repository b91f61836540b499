/*
 * Minimal contract to read, write and delete one persisted value.
 */
package storage2;

public interface Store<T> {
    T get();
    
    void clear();
    
    void save(T item);
}
