// Stand-in for com.otaliastudios.cameraview.Facing (CameraView 1.x, a plain stand-in): which camera is used.
package com.otaliastudios.cameraview;

public enum Facing {
    BACK, FRONT
}
