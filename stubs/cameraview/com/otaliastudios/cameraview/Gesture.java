// Stand-in for com.otaliastudios.cameraview.Gesture (CameraView 1.x, a plain stand-in): touch gestures that can be mapped to actions.
package com.otaliastudios.cameraview;

public enum Gesture {
    PINCH, TAP, LONG_TAP
}
