/*
 * Bottom sheet that lists the comments for one id and lets the user post a comment or a reply.
 * newInstance stores the ids in arguments. onCreate reads them, hooks the list model to the
 * adapter, starts the first load and watches the send model. onViewCreated wires the list and the
 * click handlers. Tapping a row picks a reply target. A send that succeeds shows a toast, tells
 * the listener, reloads the list and resets the input and target.
 */
package com.dalvonia.im.view.gift.msg;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.model.VideoMsgBean;
import com.dalvonia.im.view.video.UserVideoListActivity;
import com.dalvonia.leiel_android_core.util.SimpleDividerDecoration;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.List;

public class MsgListDialogFragment extends BottomSheetDialogFragment {

    /**
     * Despite its name, this key holds the vid_id argument, which is read back into mSgid.
     */
    private static final String ARG_ITEM_COUNT = "item_count";
    private static final String TOID = "TOID";

    private String mSgid;

    private String mToID;


    private MsgVideoAdapter mMsgVideoAdapter;

    private TextView mTextView;

    private EditText mEditText;

    /**
     * Sent as to_id. "-1" means a plain comment, the same value the adapter checks to pick its
     * reply layout.
     */
    private String mUser_id = "-1";

    private SendGiftMsgViewModel mSendVideoMsgViewModel;


    /**
     * Called with mSgid after each send that succeeds.
     */
    private com.dalvonia.im.view.video.msg.MsgListDialogFragment.Listener mListener;

    /**
     * Arguments are kept across re-creation, so onCreate reads the ids from there.
     */
    public static MsgListDialogFragment newInstance(String vid_id, String user_id) {
        final MsgListDialogFragment fragment = new MsgListDialogFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_ITEM_COUNT, vid_id);
        args.putString(TOID, user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.BottomSheetDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment came from newInstance, so these reads depend
        // on that factory.
        mSgid = getArguments().getString(ARG_ITEM_COUNT);
        mToID = getArguments().getString(TOID);
        // Scoped to this fragment, so the model and its LiveData survive configuration changes.
        GiftMsgViewModel videoMsgViewModel = ViewModelProviders.of(this).get(GiftMsgViewModel.class);
        videoMsgViewModel.getData().observe(this, new Observer<List<VideoMsgBean>>() {
            @Override
            public void onChanged(List<VideoMsgBean> videoListBeans) {
                mMsgVideoAdapter.setNewData(videoListBeans);
            }
        });
        videoMsgViewModel.load(mSgid);
        // The adapter is built after observe and load, but this still works. LiveData delivers
        // nothing until this fragment reaches STARTED, which comes after onCreate returns.
        mMsgVideoAdapter = new MsgVideoAdapter(null);
        mSendVideoMsgViewModel = ViewModelProviders.of(this).get(SendGiftMsgViewModel.class);
        mSendVideoMsgViewModel.getData().observe(this, new Observer() {
            // A value already held when the observer is registered is from an earlier instance.
            private boolean mSkipStale = mSendVideoMsgViewModel.getData().getValue() != null;

            @Override
            public void onChanged(Object o) {
                // Dropping that first delivery once keeps a re-created dialog from repeating the
                // toast, the listener call and the reload.
                if (mSkipStale) {
                    mSkipStale = false;
                    return;
                }
                ToastUtils.showShort(R.string.send_ok);
                if (mListener != null) {
                    mListener.onMsgSend(mSgid);
                }
                // Reloading makes the new comment show up in the list.
                videoMsgViewModel.load(mSgid);
                KeyboardUtils.hideSoftInput(mEditText);
                mEditText.setText("");
                // The target goes back to "-1" so the next message is a plain comment, and the
                // hint returns to its default.
                mUser_id = "-1";
                mEditText.setHint(R.string.comment);
            }
        });
    }

    public void setListener(com.dalvonia.im.view.video.msg.MsgListDialogFragment.Listener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_msg_list_dialog, container, false);
        mEditText = view.findViewById(R.id.send_msg);
        mTextView = view.findViewById(R.id.send);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The list view id comes from the core library's resources.
        final RecyclerView recyclerView = view.findViewById(com.dalvonia.leiel_android_core.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mMsgVideoAdapter);
        recyclerView.addItemDecoration(new SimpleDividerDecoration(getContext()));
        // The adapter shows this view while its data is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        TextView title = emptyView.findViewById(R.id.title);
        title.setText(getString(R.string.no_comment));
        mMsgVideoAdapter.setEmptyView(emptyView);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mEditText.getText().toString();
                //判断是否为空字符串
                if (AndroidEmoji.replaceEmojiWithText(msg).isEmpty()) {
                    return;
                }
                // The text is encoded from platform default charset bytes. The adapter decodes it
                // with new String, so both sides rely on the same charset.
                mSendVideoMsgViewModel.load(mSgid, mUser_id, EncodeUtils.base64Encode2String(msg.getBytes()));
            }
        });
        // Only the avatar is registered as a child view (the adapter's addOnClickListener), so
        // this opens the commenter's video list.
        mMsgVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), UserVideoListActivity.class);
                intent.putExtra("uid", mMsgVideoAdapter.getItem(position).getUser_id());
                intent.putExtra("name", mMsgVideoAdapter.getItem(position).getNickname() + "圈子");
                startActivity(intent);
            }
        });


        mMsgVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoMsgBean bean = mMsgVideoAdapter.getItem(position);
                String name = "@" + bean.getNickname();
                // Tapping a row makes its author the reply target, e.g. a nickname Ann gives the
                // hint "@Ann".
                mUser_id = bean.getUser_id();
                mEditText.setHint(name);
                KeyboardUtils.showSoftInput(mEditText);
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
