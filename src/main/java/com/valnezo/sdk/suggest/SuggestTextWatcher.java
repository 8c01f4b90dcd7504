/*
 * Starts a first-page suggestion search whenever the input's text changes to something other than
 * the last applied query. It records the text as the controller's current keyword, and the query
 * callback compares its query against that keyword to drop replies for older text.
 */
package com.valnezo.sdk.suggest;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valnezo.sdk.ValnezoSdk;

/**
 * <p>Controller when user type</p>
 */
final class SuggestTextWatcher implements TextWatcher {
    final SuggestController owner;
    final EditText input;
    final View anchor;

    SuggestTextWatcher(SuggestController owner, EditText input, View anchor) {
        this.owner = owner;
        this.input = input;
        this.anchor = anchor;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * <p>Searches when the text differs from the last applied query</p>
     */
    @Override
    public final void afterTextChanged(Editable s) {
        final String query = s.toString();

        // Text equal to the applied query starts no search, since its results are already applied.
        if (TextUtils.equals(query, owner.appliedQuery)) {
            return;
        }

        owner.keyword = query;
        // Requests page 1 with the controller's page size, 8 unless changed.
        ValnezoSdk.searchGifs(query, 1, owner.pageSize, false,
                new SuggestQueryCallback(this, query));
    }
}
