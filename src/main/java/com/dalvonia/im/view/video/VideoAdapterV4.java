/*
 * Binds VideoListBean items to the item_video layout for a video list built on
 * BaseVideoListAdapter, filling like and comment counts, author name, time, fan count, follow
 * state, avatar and title. Five clickable child views, the follow button, like icon, comment icon,
 * avatar and more icon, all report to one OnItemBtnClick with the bound position and the clicked
 * view, so the listener tells actions apart by the view. The nested holder looks its views up once
 * and hands the base class its cover image and container.
 */
package com.dalvonia.im.view.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.ali.video.videolist.BaseVideoListAdapter;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

public class VideoAdapterV4 extends BaseVideoListAdapter<VideoAdapterV4.MyHolder, VideoListBean> {

    private final Context mContext;
    /**
     * Optional; every click handler checks it for null, so clicks before it is set do nothing.
     */
    private OnItemBtnClick mOnItemBtnClick;

    public OnItemBtnClick getOnItemBtnClick() {
        return mOnItemBtnClick;
    }

    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick) {
        mOnItemBtnClick = onItemBtnClick;
    }

    public VideoAdapterV4(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_video, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // list is the item list held by the base adapter.
        VideoListBean videoListBean = list.get(position);
        // isLike is always marked selected; the liked state is shown by the drawable chosen below
        // instead.
        holder.isLike.setSelected(true);
        holder.mLikeNum.setText("" + videoListBean.getZang());
        holder.mMsgNum.setText("" + videoListBean.getComment());
        holder.mName.setText("" + videoListBean.getNickname());
        holder.mTime.setText("" + videoListBean.getAddtime());
        // Count and suffix are joined directly, so a fan count of 12 shows as "12fans".
        holder.mFansSum.setText(videoListBean.getFansSum() + "fans");
        if (videoListBean.isZangstatus()) {
            holder.isLike.setImageResource(R.drawable.ic_like2);
        } else {
            holder.isLike.setImageResource(R.drawable.ic_like1);
        }
        // The follow button is hidden on the viewer's own videos; its selected state and its text
        // both follow isFocus.
        holder.mFocus.setVisibility(
                videoListBean.getUser_id().equals(MyApp.getInstance().getId()) ? View.GONE : View.VISIBLE);
        holder.mFocus.setSelected(videoListBean.isFocus());
        holder.mFocus.setText(videoListBean.isFocus() ? mContext.getString(R.string.cancel_foucs) : mContext.getString(R.string.add_foucs));
        // Each listener captures position at bind time; a later rebind replaces the listeners with
        // the new position.
        holder.mFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemBtnClick != null) {
                    mOnItemBtnClick.onClick(position, v);
                }
            }
        });
        // Loads getPic into img with a corner radius of 4, falling back to the default portrait
        // drawable when loading fails.
        GlideImageLoader.loadImageViewRadiusWithError(mContext, videoListBean.getPic(), 4, holder.img, R.drawable.rc_default_portrait);
        holder.isLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemBtnClick != null) {
                    mOnItemBtnClick.onClick(position, v);
                }
            }
        });
        holder.msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemBtnClick != null) {
                    mOnItemBtnClick.onClick(position, v);
                }
            }
        });
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemBtnClick != null) {
                    mOnItemBtnClick.onClick(position, v);
                }
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemBtnClick != null) {
                    mOnItemBtnClick.onClick(position, v);
                }
            }
        });
        // Titles may be stored binary-encoded; if decoding throws, the raw title is shown
        // unchanged.
        try {
            holder.mTextView.setText(EncodeUtils.binaryDecode(videoListBean.getTitle()));
        } catch (Exception e) {
            holder.mTextView.setText(videoListBean.getTitle());
        }
        // The selected state lets a TextView whose layout sets marquee ellipsizing scroll its
        // text.
        holder.mTextView.setSelected(true);
    }

    /**
     * Views are looked up once per inflated row and reused on every later bind.
     */
    class MyHolder extends BaseHolder {
        private ViewGroup mRootView;
        private ImageView thumb;
        private TextView mTextView;
        private ImageView isLike;
        private TextView mLikeNum;
        private TextView mMsgNum;
        private ImageView msg;
        private ImageView img;
        private TextView mName;
        private TextView mFansSum;
        private TextView mTime;
        private TextView mFocus;
        private ImageView more;

        public MyHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.img_thumb);
            mTextView = itemView.findViewById(R.id.text);
            mRootView = itemView.findViewById(R.id.root_view);
            isLike = itemView.findViewById(R.id.is_like);
            mLikeNum = itemView.findViewById(R.id.like_num);
            mMsgNum = itemView.findViewById(R.id.msg_num);
            msg = itemView.findViewById(R.id.msg);
            img = itemView.findViewById(R.id.img);
            mName = itemView.findViewById(R.id.name);
            mFansSum = itemView.findViewById(R.id.fans);
            mTime = itemView.findViewById(R.id.time);
            mFocus = itemView.findViewById(R.id.focus);
            more = itemView.findViewById(R.id.more);
        }

        /**
         * Supplies the thumbnail ImageView as the cover view the base class asks for.
         */
        @Override
        public ImageView getCoverView() {
            return thumb;
        }

        @Override
        public ViewGroup getContainerView() {
            return mRootView;
        }
    }

    /**
     * The view argument is the tapped child, such as the like icon or the more icon, and position
     * is the row it was bound to.
     */
    public interface OnItemBtnClick {
        void onClick(int position, View view);
    }
}
