/*
 * Stand-in for the pinch-zoom helper book uses: it hands the work on to PhotoView 1.2.4's
 * PhotoViewAttacher, with zoom limits that are static and read at each zoom step.
 */
package com.imagezoom;

import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageAttacher extends PhotoViewAttacher {

    public static float MAX_ZOOM = DEFAULT_MAX_SCALE;
    public static float MIN_ZOOM = DEFAULT_MIN_SCALE;

    public ImageAttacher(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        setScaleLevels(MIN_ZOOM, getMediumScale(), MAX_ZOOM);
        super.onScale(scaleFactor, focusX, focusY);
    }

    public interface OnPhotoTapListener extends PhotoViewAttacher.OnPhotoTapListener {
    }

    public interface OnMatrixChangedListener extends PhotoViewAttacher.OnMatrixChangedListener {
    }
}
