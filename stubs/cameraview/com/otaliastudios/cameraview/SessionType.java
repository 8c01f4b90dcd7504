// Stand-in for com.otaliastudios.cameraview.SessionType (CameraView 1.x, a plain stand-in): what the camera session captures.
package com.otaliastudios.cameraview;

public enum SessionType {
    VIDEO
}
