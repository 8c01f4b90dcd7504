/*
 * Shows a contact list supplied by the caller, lets the user pick from it, and returns the picked
 * entries. The list and a single-choice flag are read from the intent and applied inside the
 * fragment's creation callback rather than directly. The confirm action collects chosen beans into
 * a new list, returns it under "list" with result code 200, and finishes.
 */
package com.dalvonia.im.view.select;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dalvonia.im.R;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.view.contacts.ContactsFragmentV2;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonActivity extends SwipeActivity {

    private Toolbar toolbar;
    private String msg;
    private ContactsFragmentV2 contactsFragment;
    private List<ContactBean> mContactBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friend);
        toolbar = setToolbar(null, getString(R.string.choose), true);
    
        mContactBeans = new ArrayList<>();
        contactsFragment = ContactsFragmentV2.newInstance(true);
        // This is a raw list of Parcelables read from the "list" extra. It is null when the caller
        // passes none, and then no data is set on the fragment here.
        ArrayList list = getIntent().getParcelableArrayListExtra("list");
        // Defaults to multiple choice when the caller omits "isSingle".
        boolean isSingle = getIntent().getBooleanExtra("isSingle", false);
        // The listener is registered before loadRootFragment, so it is in place before the
        // fragment is added.
        contactsFragment.setOnCreateListener(new ContactsFragmentV2.OnCreateListener() {
            @Override
            public void onCreate() {
                if (list != null) {
                    contactsFragment.getAdapter().setSingle(isSingle);
                    contactsFragment.setNewData(list);
                }
            }
        });
        
        loadRootFragment(R.id.root, contactsFragment);
        
        msg = getIntent().getStringExtra("msg");
        toolbar.inflateMenu(R.menu.ok);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent();
                // A fresh list is built on each confirm. It is returned even when empty, if
                // nothing was chosen.
                List<ContactBean> list = new ArrayList<>();
                for (ContactBean bean : contactsFragment.getAdapter().getData()) {
                    if (bean.isChoose()) {
                        list.add(bean);
                    }
                }
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
                // The result code is 200, not RESULT_OK, so callers must compare against 200.
                setResult(200, intent);
                finish();
                return true;
            }
        });
        
    }
    public interface OnSelectListener {
        void onSelect();
    }
}
