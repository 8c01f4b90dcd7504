/*
 * Shows a bottom dialog that lists strings in a RecyclerView and reports taps and dismissal to a
 * listener. newInstance stores the array in the arguments, and onViewCreated reads it back into a
 * StringAdapter. Each ViewHolder's click handler forwards the adapter position and then closes the
 * dialog. Two listeners are kept: one set through setUserListener and one found on attach from the
 * parent fragment or host context. The user listener, when set, takes precedence for both
 * callbacks, and the other is then not called.
 */
package com.dalvonia.leiel_android_core.view.ComDialogFragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvonia.leiel_android_core.R;
import com.dalvonia.leiel_android_core.base.BaseBottomDialogFragment;
import com.dalvonia.leiel_android_core.util.SimpleDividerDecoration;

public class StringListDialogFragment extends BaseBottomDialogFragment {
    /**
     * Argument key under which the string array itself, not a count, is stored.
     */
    private static final String ARG_ITEM_COUNT = "item_count";
    private Listener mListener;
    /**
     * Set explicitly by the caller; unlike mListener it is not cleared in onDetach.
     */
    private Listener mUserListener;

    public Listener getUserListener() {
        return mUserListener;
    }

    public void setUserListener(Listener userListener) {
        this.mUserListener = userListener;
    }

    /**
     * Only this method fills the arguments; creating the fragment any other way leaves
     * getArguments() null, and onViewCreated then fails.
     */
    public static StringListDialogFragment newInstance(String[] itemArray) {
        StringListDialogFragment fragment = new StringListDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray(ARG_ITEM_COUNT, itemArray);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_string_list_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The inflated layout's root must itself be a RecyclerView for this cast to succeed.
        final RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.addItemDecoration(new SimpleDividerDecoration(getActivity()));

        StringAdapter horizontalAdapter = new StringAdapter(getArguments().getStringArray(ARG_ITEM_COUNT));
        recyclerView.setAdapter(horizontalAdapter);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment, if present, is the only candidate: when it exists but does not
        // implement Listener, the host context is not checked and mListener stays null.
        final Fragment parent = getParentFragment();
        if (parent != null) {
            if (parent instanceof Listener) {
                mListener = (Listener) parent;
            }
        } else if (context instanceof Listener) {
            mListener = (Listener) context;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.mUserListener != null) {
            this.mUserListener.onDismiss();
        } else {
            if (mListener != null) {
                mListener.onDismiss();
            }
        }


    }

    @Override
    public void onDetach() {
        // Dropped so the detached fragment keeps no reference to its parent or activity;
        // mUserListener is kept.
        mListener = null;
        super.onDetach();
    }

    public interface Listener {
        void onDismiss();

        void onStringClicked(int position);
    }


    private class StringAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final String[] mItemCount;

        StringAdapter(String[] itemCount) {
            super();
            mItemCount = itemCount;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.text.setText(mItemCount[position]);
        }

        @Override
        public int getItemCount() {
            return mItemCount.length;
        }
    }

    /**
     * Inner, non-static class, so the click handler can reach the fragment's listeners and
     * dismiss().
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_string_list_dialog_item, parent, false));
            text = (TextView) itemView.findViewById(R.id.text);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes only when some listener received the click; with neither
                    // listener set, a tap does nothing.
                    if (mUserListener != null) {
                        mUserListener.onStringClicked(getAdapterPosition());
                        dismiss();
                    } else {
                        if (mListener != null) {
                            mListener.onStringClicked(getAdapterPosition());
                            dismiss();
                        }
                    }

                }
            });
        }

    }
}
