// Host stand-in for the device's display surface: Robolectric's SurfaceView holder gives a null
// Surface and a null Canvas, so SurfaceXYGrid.OurView could not draw. This holder hands out a
// valid Surface and, per lockCanvas, a fresh Canvas of the view's size, and keeps
// the last posted Canvas so that what a frame drew can be read back.
package com.lannoria.beam_2d.host;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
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
            // As on a device, the surface is valid only once the view is laid out, so that no
            // frame is drawn at another size than the view's.
            if (realView.getWidth() == 0) {
                Surface none = new Surface();
                none.release();
                return none;
            }
            if (surface == null) {
                surface = ImageReader.newInstance(realView.getWidth(), realView.getHeight(), PixelFormat.RGBA_8888, 1).getSurface();
            }
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            // No target Bitmap: legacy Canvas then only records the draw calls. Over a Bitmap it
            // copies pixels itself and throws for a bitmap drawn wholly left or right of it,
            // which a device simply clips (a panned or zoomed model).
            Canvas canvas = new Canvas();
            ShadowLegacyCanvas shadow = Shadow.extract(canvas);
            shadow.setWidth(realView.getWidth());
            shadow.setHeight(realView.getHeight());
            return canvas;
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            lastPosted = canvas;
        }
    }
}
