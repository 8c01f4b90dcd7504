/*
 * Lists a group's members by hosting a ContactsFragmentV2 and feeding it whatever
 * GroupMemberViewModel loads for the intent extra "id". Each delivered list is scanned for the
 * signed-in user, whose entry is appended once more before the list goes to the fragment.
 */
package com.dalvonia.im.view.group;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.util.IDUtil;
import com.dalvonia.im.view.contacts.ContactsFragmentV2;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.List;

public class GroupMembersListActivity extends SwipeActivity {


    private ContactsFragmentV2 mContactsFragmentV2;
    private GroupMemberViewModel mGroupMemberViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members_list);
        setToolbar(null, getString(R.string.members_list), true);

        mContactsFragmentV2 = ContactsFragmentV2.newInstance(true, "32");
        loadRootFragment(R.id.root, mContactsFragmentV2);

        // The observer is tied to this activity's lifecycle, so results that arrive after it is
        // destroyed are not delivered.
        mGroupMemberViewModel = ViewModelProviders.of(this).get(GroupMemberViewModel.class);
        mGroupMemberViewModel.getData().observe(this, new Observer<List<ContactBean>>() {
            @Override
            public void onChanged(List<ContactBean> contactBeen) {

                ContactBean contactBeanTemp = null;
                if(contactBeen != null){
                    // The loop does not stop at a match, so if the user appears more than once the
                    // last matching entry wins. IDUtil.getID must return non-null for every
                    // member, or equals throws.
                    for(ContactBean contactBean : contactBeen){
                        if(IDUtil.getID(contactBean).equals(MyApp.getInstance().getId())){
                            contactBeanTemp = contactBean;
                        }
                    }
                }

                if(contactBeanTemp != null){
                    // Appends that member to the end of a list that already contains it.
                    // ContactsAdapter.setNewData then drops the user's own row from this same
                    // list, the view model's, so the user stays listed once on each delivery.
                    contactBeen.add(contactBeanTemp);
                }

                LogUtils.d(contactBeen);
                // A null list from the view model is passed on as null.
                mContactsFragmentV2.setNewData(contactBeen);
            }
        });

        String id = getIntent().getStringExtra("id");
        mGroupMemberViewModel.load(id);
    }
}
