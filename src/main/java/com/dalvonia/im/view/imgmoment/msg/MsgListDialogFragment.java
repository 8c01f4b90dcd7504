/*
 * Shows a video's comments in a bottom sheet and lets the user post a comment or a reply. onCreate
 * reads its arguments, loads the list through MomentMsgViewModel and observes
 * SendMomentMsgViewModel for send results. onCreateView and onViewCreated then wire up the input
 * field, the send button and the list adapter. A send carries mUser_id as the reply target. Its
 * result shows a toast, notifies the listener, reloads the list and resets the input to a plain
 * comment. Tapping a row makes that row's user the reply target, and tapping its avatar opens that
 * user's video list.
 */
package com.dalvonia.im.view.imgmoment.msg;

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

    private static final String ARG_ITEM_COUNT = "item_count";
    private static final String TOID = "TOID";
    private MsgVideoAdapter mMsgVideoAdapter;
    private SendMomentMsgViewModel mSendMomentAdapter;
    private String mToID;
    private String mString;
    private EditText mEditText;
    private TextView mTextView;
    /**
     * Reply target sent as to_id. "-1" marks a plain comment, the same value the adapter checks to
     * decide whether a row is a reply.
     */
    private String mUser_id = "-1";
    /**
     * Listener type declared by the video comment dialog. It is called with the video id after
     * each successful send.
     */
    private com.dalvonia.im.view.video.msg.MsgListDialogFragment.Listener mListener;

    /**
     * Both values go into the arguments bundle so they survive re-creation of the fragment. The
     * first value is later passed to both view models as the video id.
     */
    public static MsgListDialogFragment newInstance(String itemCount, String TOID) {
        MsgListDialogFragment fragment = new MsgListDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ITEM_COUNT, itemCount);
        args.putString(MsgListDialogFragment.TOID, TOID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Builds the sheet with the app's BottomSheetDialog style instead of the default theme.
        return new BottomSheetDialog(getContext(), R.style.BottomSheetDialog);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mString = getArguments().getString(ARG_ITEM_COUNT);
        mToID = getArguments().getString(TOID);

        // Scoped to this fragment, so the model and its last list are kept across configuration
        // changes.
        final MomentMsgViewModel momentMsgViewModel = ViewModelProviders.of(this).get(MomentMsgViewModel.class);

        momentMsgViewModel.getData().observe(this, new Observer<List<VideoMsgBean>>() {
            @Override
            public void onChanged(List<VideoMsgBean> list) {

                mMsgVideoAdapter.setNewData(list);
            }
        });

        // The request starts before the adapter exists. LiveData only delivers to an observer once
        // the fragment is at least started, and by then the adapter below has been created.
        momentMsgViewModel.load(mString);


        // Starts with no data. Rows arrive only through setNewData in the observer above.
        mMsgVideoAdapter = new MsgVideoAdapter(null);


        mSendMomentAdapter = ViewModelProviders.of(this).get(SendMomentMsgViewModel.class);
        // Raw Observer, hence the unchecked suppression on onCreate. The value is whatever the
        // send request returned and serves only as a signal.
        mSendMomentAdapter.getData().observe(this, new Observer() {
            // A value already held when the observer is registered is from an earlier instance.
            private boolean mSkipStale = mSendMomentAdapter.getData().getValue() != null;

            @Override
            public void onChanged(Object o) {
                if (mSkipStale) {
                    mSkipStale = false;
                    return;
                }
                //发送结果
                ToastUtils.showShort(R.string.send_ok);

                if (mListener != null) {
                    mListener.onMsgSend(mString);
                }

                // Reloads the list so the new comment appears.
                momentMsgViewModel.load(mString);

                KeyboardUtils.hideSoftInput(mEditText);

                mEditText.setText("");
                // Clears the reply target and restores the hint, so the next send is a plain
                // comment again.
                mUser_id = "-1";
                mEditText.setHint(R.string.comment);
            }
        });

    }


    public void setListener(com.dalvonia.im.view.video.msg.MsgListDialogFragment.Listener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_list_dialog, container, false);
        // Kept in fields because the send observer registered in onCreate clears and hides this
        // input.
        mEditText = (EditText) view.findViewById(R.id.send_msg);
        mTextView = (TextView) view.findViewById(R.id.send);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.dalvonia.leiel_android_core.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mMsgVideoAdapter);
        recyclerView.addItemDecoration(new SimpleDividerDecoration(getContext()));
        // Inflated without a parent. The adapter shows it whenever its data is empty, with the
        // no-comment title.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        TextView tv = (TextView) emptyView.findViewById(R.id.title);
        tv.setText(getString(R.string.no_comment));
        mMsgVideoAdapter.setEmptyView(emptyView);

        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送评论
                String string = mEditText.getText().toString();
                // Emoji are converted to text only to test for emptiness. The raw input is what
                // gets encoded and sent.
                String s = AndroidEmoji.replaceEmojiWithText(string);
                if (!s.isEmpty()) {
                    // The content is sent as Base64 of the platform-default-charset bytes, and the
                    // adapter decodes it the same way. For example, "hi" is sent as "aGk=".
                    mSendMomentAdapter.load(mString, mUser_id, EncodeUtils.base64Encode2String(string.getBytes()));
                }
            }
        });


        // Child clicks come only from views registered with addOnClickListener, which the adapter
        // does for the avatar.
        mMsgVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), UserVideoListActivity.class);
                intent.putExtra("uid", ((VideoMsgBean) mMsgVideoAdapter.getItem(position)).getUser_id());
                intent.putExtra("name", ((VideoMsgBean) mMsgVideoAdapter.getItem(position)).getNickname() + "圈子");
                startActivity(intent);
            }
        });

        mMsgVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //回复item
                VideoMsgBean videoMsgBean = (VideoMsgBean) mMsgVideoAdapter.getItem(position);

                // Used only as the hint. The @name is never added to the text that is sent.
                String string = "@" + videoMsgBean.getNickname();

                // The next send goes out as a reply to this user; the send observer resets it.
                mUser_id = videoMsgBean.getUser_id();

                mEditText.setHint(string);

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
