/*
 * Lets the user choose who can see a post through four radio buttons that map to types 1 to 4,
 * where types 3 and 4 also carry a list of contacts. The "type" and "user" extras of the launching
 * intent preselect a button and fill the matching picture strip. Contacts are picked in
 * ChooseFriendActivity through goToCanSee or goToNotSee; a result fills one strip, clears the
 * other and replaces mContactBeans. mCheckedId records checked button ids so that a cancelled pick
 * can re-check an earlier choice. The OK item returns the type, plus mContactBeans for types 3 and
 * 4, and closes the screen.
 */
package com.dalvonia.im.view.imgmoment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityWhoCanSeeBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.util.LimitQueue;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.AndroidWorkaround;

import java.util.ArrayList;
import java.util.Iterator;

public class WhoCanSeeActivity extends SwipeActivity {

    private ActivityWhoCanSeeBinding mBinding;
    private ArrayList<ContactBean> mContactBeans;
    /**
     * Built with a limit of 2; it receives every checked id from the group listener and the
     * current choice after each accepted pick.
     */
    private LimitQueue<Integer> mCheckedId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            View rootView = findViewById(android.R.id.content);
            AndroidWorkaround.assistActivity(rootView);
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_who_can_see);
        Toolbar toolbar = setToolbar(null, getString(R.string.who_can_see), true);
        toolbar.inflateMenu(R.menu.ok);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent();
                // With no button checked the id matches no case, so an intent without extras is
                // returned with RESULT_OK.
                switch (mBinding.radio.getCheckedRadioButtonId()) {
                    case R.id.radioButton8:
                        intent.putExtra("type",1);
                        break;
                    case R.id.radioButton9:
                        intent.putExtra("type",2);
                        break;
                    case R.id.radioButton10:
                        intent.putExtra("type",3);
                        intent.putExtra("user",mContactBeans);
                        break;
                    case R.id.radioButton11:
                        intent.putExtra("type",4);
                        intent.putExtra("user",mContactBeans);
                        break;
                }

                setResult(RESULT_OK, intent);
                finish();
                return false;
            }
        });

        // list1 shows the visible-to contacts (type 3) and list2 the hidden-from contacts (type
        // 4); both are horizontal with reversed layout and start empty.
        mHeaderAdapter1 = new SmallHeaderAdapter(null);
        mBinding.list1.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, true));
        mBinding.list1.setAdapter(mHeaderAdapter1);

        mHeaderAdapter2 = new SmallHeaderAdapter(null);
        mBinding.list2.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, true));
        mBinding.list2.setAdapter(mHeaderAdapter2);
        mContactBeans = new ArrayList<>();
        mCheckedId = new LimitQueue<>(2);


        // Registered before the preselection below, so the setChecked calls there are recorded in
        // mCheckedId and run these cases too.
        mBinding.radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mCheckedId.offer(checkedId);

                // Types 1 and 2 clear both strips; mContactBeans is kept, but OK does not send it
                // for these types.
                switch (checkedId) {
                    case R.id.radioButton8:
                        mHeaderAdapter1.setNewData(null);
                        mHeaderAdapter2.setNewData(null);
                        break;
                    case R.id.radioButton9:
                        mHeaderAdapter1.setNewData(null);
                        mHeaderAdapter2.setNewData(null);
                        break;
                }
            }
        });


        // A missing "type" extra selects type 1.
        int type = getIntent().getIntExtra("type", 1);
        ArrayList<ContactBean> user = this.getIntent().getParcelableArrayListExtra("user");
        switch (type) {
            case 1:
                mBinding.radioButton8.setChecked(true);
                break;
            case 2:
                mBinding.radioButton9.setChecked(true);
                break;
            case 3:
                mBinding.radioButton10.setChecked(true);
                mHeaderAdapter1.setNewData(user);
                // Without a "user" extra the empty list created above stays in place.
                if (user != null) mContactBeans = user;
                break;
            case 4:
                mBinding.radioButton11.setChecked(true);
                mHeaderAdapter2.setNewData(user);
                if (user != null) mContactBeans = user;
                break;
        }
    }

    private String mTitle;

    /**
     * Opens ChooseFriendActivity with type 3 and request code 101; onActivityResult reads the
     * chosen contacts back.
     */
    public void goToCanSee(View view) {
        //选可见分组
        Intent intent = new Intent(this, ChooseFriendActivity.class);
        mTitle = getString(R.string.partially_visible);
        intent.putExtra("title", mTitle);
        intent.putExtra("type", 3);
        startActivityForResult(intent, 101);

    }

    /**
     * Same as goToCanSee, but with type 4 for the contacts the post is hidden from.
     */
    public void goToNotSee(View view) {
        //选不可见分组
        Intent intent = new Intent(this, ChooseFriendActivity.class);
        mTitle = getString(R.string.dont_show_to_it);
        intent.putExtra("title", mTitle);
        intent.putExtra("type", 4);
        startActivityForResult(intent, 101);



    }

    private SmallHeaderAdapter mHeaderAdapter1;
    private SmallHeaderAdapter mHeaderAdapter2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A pick counts only with result code 200; any other code, such as the cancel code that
        // the back key gives, goes to the restore branch.
        if (requestCode == 101 && resultCode == 200) {
            // An unknown type leaves both strips unchanged, but mContactBeans is still replaced
            // below.
            int int1 = data.getIntExtra("type", 0);
            switch (int1) {
                case 3:
                    mHeaderAdapter2.setNewData(null);
                    mHeaderAdapter1.setNewData( data.getParcelableArrayListExtra("user"));
                    break;
                case 4:
                    mHeaderAdapter1.setNewData(null);
                    mHeaderAdapter2.setNewData( data.getParcelableArrayListExtra("user"));
                    break;

            }

            mContactBeans = data.getParcelableArrayListExtra("user");
            // The current choice becomes the one restored if a later pick is cancelled.
            mCheckedId.offer(mBinding.radio.getCheckedRadioButtonId());
        } else {
            // Restore the earlier checked radio button
            Iterator<Integer> iterator = mCheckedId.iterator();
            // Only the first id the iterator yields is used, because of the break; when nothing
            // has been recorded, nothing is re-checked.
            while (iterator.hasNext()) {
                Integer next = iterator.next();
                ((RadioButton)findViewById(next)).setChecked(true);
                break;
            }
        }




    }
}
