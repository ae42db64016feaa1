// Stand-in for Fresco (com.facebook), which needs native libraries: told when a DataSource is
// done.
package com.facebook.datasource;

public interface DataSubscriber<T> {
    void onNewResult(DataSource<T> dataSource);
}
