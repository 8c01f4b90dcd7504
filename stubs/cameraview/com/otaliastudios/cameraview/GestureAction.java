// Stand-in for com.otaliastudios.cameraview.GestureAction (CameraView 1.x, a plain stand-in): what a mapped gesture does.
package com.otaliastudios.cameraview;

public enum GestureAction {
    ZOOM, FOCUS_WITH_MARKER, CAPTURE
}
