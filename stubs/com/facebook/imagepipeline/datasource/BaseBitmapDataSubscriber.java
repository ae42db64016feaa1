// Stand-in for Fresco (com.facebook), which needs native libraries: receives the bitmap of a
// fetched image, or the failure.
package com.facebook.imagepipeline.datasource;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public abstract class BaseBitmapDataSubscriber implements DataSubscriber<CloseableReference<CloseableImage>> {
    @Override
    public void onNewResult(DataSource<CloseableReference<CloseableImage>> dataSource) {
        CloseableReference<CloseableImage> result = dataSource.getResult();
        if (result == null) {
            onFailureImpl(dataSource);
        } else {
            // Unlike Fresco, the reference is not closed after this call returns.
            onNewResultImpl(result.get().getUnderlyingBitmap());
        }
    }

    protected abstract void onNewResultImpl(Bitmap bitmap);

    protected abstract void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource);
}
