// Stand-in for RongCloud's io.rong.imkit.fragment.ConversationListFragment: the current user's conversations from the store.
package io.rong.imkit.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;

/**
 * setUri(rong://<package>/conversationlist?private=false&group=false&system=true) picks the types
 * shown, each "true" gathering all conversations of that type into one row; without a uri every
 * type is shown, none gathered.
 */
public class ConversationListFragment extends Fragment {
    private final Set<Conversation.ConversationType> mShown = EnumSet.allOf(Conversation.ConversationType.class);
    private final Set<Conversation.ConversationType> mGathered = EnumSet.noneOf(Conversation.ConversationType.class);
    private ConversationListAdapter mAdapter;
    private final Runnable mWatcher = this::refresh;

    public void setUri(Uri uri) {
        mShown.clear();
        mGathered.clear();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            String value = uri.getQueryParameter(type.getName());
            if (value != null) mShown.add(type);
            if ("true".equals(value)) mGathered.add(type);
        }
        refresh();
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    /** true: the conversation is left out of the list. */
    public boolean shouldFilterConversation(Conversation.ConversationType type, String targetId) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        int id = RongContext.res(inflater.getContext(), "rc_list", "id");
        if (id != 0) list.setId(id);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = (ListView) view;
        mAdapter = onResolveAdapter(view.getContext());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, item, position, id) -> {
            UIConversation ui = mAdapter.getItem(position);
            RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
            if (listener == null || !listener.onConversationClick(getActivity(), item, ui)) {
                RongIM.getInstance().startConversation(getActivity(), ui.getConversationType(),
                        ui.getConversationTargetId(), ui.getUIConversationTitle());
            }
        });
        list.setOnItemLongClickListener((parent, item, position, id) -> {
            UIConversation ui = mAdapter.getItem(position);
            RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
            if (listener == null || !listener.onConversationLongClick(getActivity(), item, ui)) showMenu(ui);
            return true;
        });
        RongContext.getInstance().getEventBus().register(this);
        refresh();
    }

    /** The default long-press menu: pin or unpin, remove. */
    private void showMenu(UIConversation ui) {
        String[] items = {ui.isTop() ? "Unpin" : "Pin", "Delete chat"};
        new AlertDialog.Builder(getActivity()).setItems(items, (dialog, which) -> {
            if (which == 0) {
                RongIM.getInstance().setConversationToTop(ui.getConversationType(), ui.getConversationTargetId(), !ui.isTop(), null);
            } else {
                RongIM.getInstance().removeConversation(ui.getConversationType(), ui.getConversationTargetId(), null);
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ConversationRemoveEvent event) {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        IMStore.get().addWatcher(mWatcher);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        IMStore.get().removeWatcher(mWatcher);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongContext.getInstance().getEventBus().unregister(this);
        mAdapter = null;
    }

    private void refresh() {
        if (mAdapter == null) return;
        Map<Object, List<Conversation>> rows = new LinkedHashMap<>();
        for (Conversation c : IMStore.get().conversations()) {
            Conversation.ConversationType type = c.getConversationType();
            if (!mShown.contains(type) || shouldFilterConversation(type, c.getTargetId())) continue;
            Object key = mGathered.contains(type) ? type : c;
            if (!rows.containsKey(key)) rows.put(key, new ArrayList<>());
            rows.get(key).add(c);
        }
        List<UIConversation> items = new ArrayList<>();
        for (Map.Entry<Object, List<Conversation>> row : rows.entrySet()) {
            items.add(UIConversation.obtain(row.getValue(), row.getKey() instanceof Conversation.ConversationType));
        }
        mAdapter.setItems(items);
    }
}
