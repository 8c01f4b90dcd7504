/*
 * Shows the fragment_choose_bg layout and adds no behaviour of its own: no fields, listeners or
 * data loading are set up.
 */
package com.dalvonia.im.view.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvonia.im.R;

public class ChooseBgFragment extends Fragment {

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_choose_bg, container, false);
    return view;
  }
}
