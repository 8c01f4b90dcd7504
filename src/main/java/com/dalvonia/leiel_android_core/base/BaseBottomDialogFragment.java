/*
 * An empty common base for the app's bottom-sheet dialogs.
 */
package com.dalvonia.leiel_android_core.base;

import android.support.design.widget.BottomSheetDialogFragment;

public class BaseBottomDialogFragment extends BottomSheetDialogFragment {
}
