/*
 * Screen for the block list: it hosts a ContactsFragmentV2 in the root container and feeds it the
 * contacts fetched by BeBlackViewModel.
 */
package com.dalvonia.im.view.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.dalvonia.im.R;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.view.contacts.ContactsFragmentV2;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.List;

public class BeBlackActivity extends SwipeActivity {
    private BeBlackViewModel mBeBlackViewModel;


    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_be_black);


        setToolbar(null, getString(R.string.be_black_list), true);

        final ContactsFragmentV2 contactsFragment = ContactsFragmentV2.newInstance(true);

        // The fragment is created and captured as final before the observer, so the observer can
        // push data straight into it.
        loadRootFragment(R.id.root, contactsFragment);

        mBeBlackViewModel = ViewModelProviders.of(this).get(BeBlackViewModel.class);

        // Each new list replaces the fragment's data. The observer is bound to this activity's
        // lifecycle, so it stops receiving once the activity is destroyed.
        mBeBlackViewModel.getData().observe(this, new Observer<List<ContactBean>>() {
            @Override
            public void onChanged(List<ContactBean> list) {
                contactsFragment.setNewData(list);
            }
        });

        // Called on every onCreate, so a re-created activity requests the list again even though
        // the view model is retained.
        mBeBlackViewModel.load();
    }
}
