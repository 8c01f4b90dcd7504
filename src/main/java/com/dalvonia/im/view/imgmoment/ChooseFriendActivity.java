/*
 * Lets the user pick contacts from a contact list fragment and hands the picked ones back to the
 * screen that opened it. onCreate builds the toolbar from the "title" extra and hosts a
 * ContactsFragmentV2. It feeds that fragment the list that ContactsViewModel loads. Tapping the
 * toolbar's menu item collects every contact marked as chosen and returns them, along with the
 * caller's "type" extra, under result code 200, then closes the screen.
 */
package com.dalvonia.im.view.imgmoment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.view.contacts.ContactsFragmentV2;
import com.dalvonia.im.view.contacts.ContactsViewModel;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseFriendActivity extends SwipeActivity {


    private ContactsFragmentV2 mContactsFragmentV2;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_choose_friend);

        Toolbar toolbar = setToolbar(null, getIntent().getStringExtra("title"), true);
        toolbar.inflateMenu(R.menu.ok);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                Intent intent = new Intent();

                // The choices are read from the fragment's current adapter data, so they match
                // whatever the user ticked. The field is assigned later in onCreate, before any
                // menu tap can reach this code.
                List<ContactBean> data = mContactsFragmentV2.getAdapter().getData();

                ArrayList<ContactBean> users = new ArrayList<>();
                for (ContactBean bean : data) {
                    if (bean.isChoose()) {
                        users.add(bean);
                    }
                }

                // With nothing chosen, the screen stays open and only a toast is shown, so an
                // empty list is never returned.
                if(users.size() == 0){
                    ToastUtils.showShort(R.string.choose_a_friend_title01);
                    return false;
                }

                intent.putParcelableArrayListExtra("user", users);

                // The caller's "type" extra is echoed back unchanged, or 0 when it is absent,
                // which lets the caller match this result to its request.
                intent.putExtra("type",getIntent().getIntExtra("type",0));

                setResult(200, intent);


                finish();


                return false;
            }
        });

        mContactsFragmentV2 = ContactsFragmentV2.newInstance(true);

        loadRootFragment(R.id.root, mContactsFragmentV2);


        // The fragment exists before this observer is registered, so onChanged always has a
        // target. load() then starts the fetch whose list arrives here.
        ContactsViewModel viewModel = ViewModelProviders.of(this).get(ContactsViewModel.class);
        viewModel.getData().observe(this, new Observer<List<ContactBean>>() {
            @Override
            public void onChanged(@Nullable List<ContactBean> beans) {
                mContactsFragmentV2.setNewData(beans);
            }
        });
        viewModel.load();
    }

}
