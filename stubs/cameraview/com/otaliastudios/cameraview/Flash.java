// Stand-in for com.otaliastudios.cameraview.Flash (CameraView 1.x, a plain stand-in): flash mode.
package com.otaliastudios.cameraview;

public enum Flash {
    OFF, TORCH
}
