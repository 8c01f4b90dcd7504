/*
 * Shows a bottom sheet listing the comments on one video and lets the user post a new comment or a
 * reply. onCreate reads the video id from the arguments and wires two view models:
 * VideoMsgViewModel feeds the list, and SendVideoMsgViewModel posts a comment, whose result
 * triggers a reset and a reload of the list. onViewCreated binds the list and the send button.
 * Tapping a row stores that commenter's user id in mUser_id, so the next send goes out as a reply.
 * The optional Listener is told the video id after each successful send.
 */
package com.dalvonia.im.view.video.msg;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * Bottom sheet fragment; build it with newInstance so that the arguments onCreate reads are
 * present.
 */
public class MsgListDialogFragment extends BottomSheetDialogFragment {

    /**
     * Argument key under which the video id is stored, which later becomes mString.
     */
    private static final String ARG_ITEM_COUNT = "item_count";
    /**
     * Video id used both for loading comments and for posting them.
     */
    private String mString;
    private MsgVideoAdapter mMsgVideoAdapter;
    private EditText mEditText;
    private TextView mTextView;
    private SendVideoMsgViewModel mSendVideoMsgViewModel;
    private Listener mListener;
    private String mToID;
    /**
     * Target of the next comment: "-1" means a plain comment, anything else is the user id being
     * replied to.
     */
    private String mUser_id = "-1";
    private static final String TOID = "TOID";

    /**
     * Packs the video id and the toId into the arguments bundle, so they survive the fragment
     * being recreated.
     */
    public static MsgListDialogFragment newInstance(String itemCount, String toId) {
        final MsgListDialogFragment fragment = new MsgListDialogFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_ITEM_COUNT, itemCount);
        args.putString(TOID, toId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the BottomSheetDialog style resource rather than the default dialog theme.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.BottomSheetDialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mString = getArguments().getString(ARG_ITEM_COUNT);
        mToID = getArguments().getString(TOID);

        // Both view models are scoped to this fragment, so their LiveData outlives a configuration
        // change together with the fragment.
        VideoMsgViewModel videoMsgViewModel = ViewModelProviders.of(this).get(VideoMsgViewModel.class);
        videoMsgViewModel.getData().observe(this, new Observer<List<VideoMsgBean>>() {
            @Override
            public void onChanged(@Nullable List<VideoMsgBean> videoMsgBeans) {
                mMsgVideoAdapter.setNewData(videoMsgBeans);
            }
        });
        // Starts the first fetch; the result reaches the adapter only once the lifecycle is
        // started, by which time mMsgVideoAdapter below has been assigned.
        videoMsgViewModel.load(mString);
        mMsgVideoAdapter = new MsgVideoAdapter(null);

        // A successful send triggers a chain of steps: clear the reply target, restore the hint,
        // toast, notify the listener, reload the list, hide the keyboard and clear the input.
        mSendVideoMsgViewModel = ViewModelProviders.of(this).get(SendVideoMsgViewModel.class);
        mSendVideoMsgViewModel.getData().observe(this, new Observer() {
            // A value already held when the observer is registered is from an earlier instance.
            private boolean mSkipStale = mSendVideoMsgViewModel.getData().getValue() != null;

            @Override
            public void onChanged(@Nullable Object videoMsgBeans) {
                if (mSkipStale) {
                    mSkipStale = false;
                    return;
                }
                // Resets to a plain comment, so a reply is used for exactly one send.
                mUser_id = "-1";
                mEditText.setHint(R.string.comment);
                ToastUtils.showShort(R.string.send_ok);
                if (mListener != null) {
                    mListener.onMsgSend(mString);
                }
                // Refetches the whole list so the new comment appears.
                videoMsgViewModel.load(mString);
                KeyboardUtils.hideSoftInput(mEditText);
                mEditText.setText("");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_msg_list_dialog, container, false);
        mEditText = view.findViewById(R.id.send_msg);
        mTextView = view.findViewById(R.id.send);

        return view;
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        // The list id comes from the core library's resources, not from this app's R.
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(com.dalvonia.leiel_android_core.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mMsgVideoAdapter);
        recyclerView.addItemDecoration(new SimpleDividerDecoration(getContext()));
        // Empty-state view that the adapter shows while the comment list is empty.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        ((TextView) inflate.findViewById(R.id.title)).setText(getString(R.string.empty_moment_msg));
        mMsgVideoAdapter.setEmptyView(inflate);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String send = mEditText.getText().toString();
                // Emoji are turned into text only for the emptiness check; for example, input made
                // only of emoji still counts as non-empty.
                String replace = AndroidEmoji.replaceEmojiWithText(send);
                if (!replace.isEmpty()) {
                    // Sends the original text, not the replaced one, as Base64 of its bytes;
                    // MsgVideoAdapter decodes it back when rendering.
                    mSendVideoMsgViewModel.load(mString, mUser_id, EncodeUtils.base64Encode2String(send.getBytes()));
                }
            }
        });

        // Fires for the avatar, which MsgVideoAdapter registers as a clickable child, and opens
        // that user's video list.
        mMsgVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), UserVideoListActivity.class);
                intent.putExtra("uid", mMsgVideoAdapter.getItem(position).getUser_id());
                intent.putExtra("name", mMsgVideoAdapter.getItem(position).getNickname()+getString(R.string.circle));
                startActivity(intent);
            }
        });
        mMsgVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row selects its author as the reply target and shows "@nickname" as
                // the hint until the next successful send.
                VideoMsgBean videoMsgBean = mMsgVideoAdapter.getItem(position);
                String nickname = "@" + videoMsgBean.getNickname();
                mUser_id = videoMsgBean.getUser_id();
                mEditText.setHint(nickname);
            }
        });
    }

    /**
     * Holds the listener only until onDetach clears it.
     */
    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }

    public interface Listener {
        void onMsgSend(String video_id);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Drops the listener so a detached fragment no longer calls back into its host.
        mListener = null;
        super.onDetach();
    }
}
