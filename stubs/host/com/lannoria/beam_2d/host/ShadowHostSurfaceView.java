// Host stand-in for the device's display surface: Robolectric's SurfaceView holder gives a null
// Surface and a null Canvas, so SurfaceXYGrid.OurView could not draw. This holder hands out a
// valid Surface and, per lockCanvas, a fresh Canvas over a Bitmap of the view's size, and keeps
// the last posted Canvas so that what a frame drew can be read back.
package com.lannoria.beam_2d.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.ImageReader;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowHostSurfaceView extends ShadowSurfaceView {

    /** The Canvas of the last frame posted by any surface. */
    public static volatile Canvas lastPosted;

    @RealObject
    private SurfaceView realView;

    private final SurfaceHolder holder = new HostHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    private class HostHolder extends FakeSurfaceHolder {

        private Surface surface;

        @Override
        public Surface getSurface() {
            if (surface == null) {
                surface = ImageReader.newInstance(width(), height(), PixelFormat.RGBA_8888, 1).getSurface();
            }
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            return new Canvas(Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888));
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            lastPosted = canvas;
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, width(), height());
        }

        private DisplayMetrics metrics() {
            return realView.getResources().getDisplayMetrics();
        }

        private int width() {
            return realView.getWidth() > 0 ? realView.getWidth() : metrics().widthPixels;
        }

        private int height() {
            return realView.getHeight() > 0 ? realView.getHeight() : metrics().heightPixels;
        }
    }
}
