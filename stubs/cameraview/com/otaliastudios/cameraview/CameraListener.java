// Stand-in for com.otaliastudios.cameraview.CameraListener (CameraView 1.x, a plain stand-in): camera events.
package com.otaliastudios.cameraview;

import java.io.File;

public abstract class CameraListener {

    /** A recording ended and was written to video. */
    public void onVideoTaken(File video) {
    }
}
