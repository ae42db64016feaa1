// Stand-in for Fresco (com.facebook), which needs native libraries: a subscriber told of a
// DataSource's result, or of its failure (a null result).
package com.facebook.datasource;

public abstract class BaseDataSubscriber<T> implements DataSubscriber<T> {
    @Override
    public void onNewResult(DataSource<T> dataSource) {
        if (dataSource.getResult() == null) {
            onFailureImpl(dataSource);
        } else {
            onNewResultImpl(dataSource);
        }
    }

    protected abstract void onNewResultImpl(DataSource<T> dataSource);

    protected abstract void onFailureImpl(DataSource<T> dataSource);
}
