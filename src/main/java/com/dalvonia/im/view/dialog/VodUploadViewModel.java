/*
 * Declares VodUploadViewModel, a class with no fields or methods of its own.
 */
package com.dalvonia.im.view.dialog;

public class VodUploadViewModel {
}
