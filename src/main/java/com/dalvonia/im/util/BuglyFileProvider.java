/*
 * Empty FileProvider subclass that inherits all behavior and only adds a separate class type.
 */
package com.dalvonia.im.util;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {



}
