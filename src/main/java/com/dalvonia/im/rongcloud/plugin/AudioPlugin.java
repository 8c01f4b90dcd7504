/*
 * Declares an empty class with no members or behavior.
 */
package com.dalvonia.im.rongcloud.plugin;

public class AudioPlugin {
}
