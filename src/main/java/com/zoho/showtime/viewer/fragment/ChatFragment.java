/*
 * Shows the chat messages of one session in a ListView and lets the user type and send a message
 * of at most maxLength characters. onCreateView calls loadChats, which fetches messages from
 * ChatUtils by draftKey, and onPause and onResume save and restore unsent text under that same
 * key. For that reason, setSessionInfo is expected to run before the view is created. Sending,
 * text changes, long clicks and commands are handled by separate listener objects that each
 * receive this fragment. onChatSent is the return path: it appends the sent message and clears the
 * input and the stored draft.
 */
package com.zoho.showtime.viewer.fragment;

import com.zoho.showtime.viewer.R;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.CommandRunnable;
import com.zoho.showtime.viewer.model.chat.Chat;
import com.zoho.showtime.viewer.util.common.ChatUtils;
import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import unnamed.CommandHandler;
import unnamed.HighlightRunnable;
import unnamed.ItemLongClickListener;
import unnamed.LoginClickListener;
import unnamed.MessageTextWatcher;
import unnamed.SendClickListener;

public class ChatFragment
		extends Fragment
{

	public static final String TAG = ChatFragment.class.getSimpleName();

	public ListView listView;
	public ChatListAdapter adapter;
	public TextView msgEdit, countText;
	public ImageButton submitButton;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
	/**
	 * The same list object is handed to the adapter, so refilling it in loadChats and adding to it
	 * in addChat change what the adapter shows.
	 */
	public List<Chat> chatList = new ArrayList<>();
	public String meetingId;
	public String draftKey;
	public Button loginButton;
	/**
	 * Used both as the InputFilter length cap and as the starting counter text, so changing it
	 * updates both.
	 */
	public int maxLength = 400;

	public View sendingProgressBar;
	public View chatEditLayout;
	public TextView emptyDescription;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saves whatever is typed, even an empty string, so the draft survives leaving the screen.
		// This relies on onCreateView having set msgEdit.
		ChatUtils.INSTANCE.saveDraft(draftKey, msgEdit.getText().toString());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Appends the stored draft only when the field differs from it. For example, an empty
		// field and draft "hi" give "hi", while a field already holding "hi" is left alone. append
		// adds to existing text rather than replacing it.
		if(!msgEdit.getText().toString().equals(ChatUtils.INSTANCE.getDraft(draftKey))) {
			msgEdit.append(ChatUtils.INSTANCE.getDraft(draftKey));
		}
	}

	public void setSessionInfo(String meetingId, String draftKey) {
		this.meetingId = meetingId;
		this.draftKey = draftKey;
	}

	/**
	 * Reads the selected position before notifyDataSetChanged and restores it afterwards. Does
	 * nothing until loadChats has created the adapter.
	 */
	public void refreshChatList() {
		if(adapter != null) {
			int pos = listView.getSelectedItemPosition();
			adapter.notifyDataSetChanged();
			VmLog.v(TAG, "notifyDataSetChanged called");
			listView.setSelection(pos);
		}
	}

	/**
	 * Swaps the send button for the progress indicator while a send is pending. INVISIBLE keeps
	 * each view's space, so the input row does not shift.
	 */
	public void setSendingVisible(boolean sending) {
		if(sending) {
			sendingProgressBar.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.INVISIBLE);
		} else {
			sendingProgressBar.setVisibility(View.INVISIBLE);
			submitButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

		View rootView = (View) inflater.inflate(R.layout.chat_window, container,false);

		msgEdit = (TextView) rootView.findViewById(R.id.chat_msg_edit);
		countText = (TextView) rootView.findViewById(R.id.count_action_text);
		submitButton = (ImageButton) rootView.findViewById(R.id.action_chat_submit);

		// Input beyond maxLength is cut off by the LengthFilter. The counter starts at maxLength,
		// which is the value for an empty field.
		msgEdit.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxLength)});
		msgEdit.addTextChangedListener(textWatcher);
		countText.setText(String.valueOf(maxLength));

		submitButton.setOnClickListener(sendClickListener);

		listView = (ListView) rootView.findViewById(android.R.id.list);
		listView.setEmptyView(rootView.findViewById(android.R.id.empty));
		// Positions reported by the ListView, including those passed to the long-click listener,
		// count this header as position 0.
		listView.addHeaderView(inflater.inflate(R.layout.chat_header, listView, false));
		listView.setOnItemLongClickListener(longClickListener);
		sendingProgressBar = rootView.findViewById(R.id.chat_sending_progress_bar);
		chatEditLayout = rootView.findViewById(R.id.chat_edit_layout);
		emptyDescription = (TextView)rootView.findViewById(R.id.chat_empty_description);
		loginButton = (Button)rootView.findViewById(R.id.chat_login_btn);

		loginButton.setOnClickListener(new LoginClickListener(this));

		// Runs last because loadChats touches the views found above.
		loadChats();

		return rootView;
	}

	/**
	 * Resets the empty-state text, hides the login button and shows the input row. It then
	 * replaces chatList's contents with the stored messages for draftKey and builds a fresh
	 * adapter on every call.
	 */
	public void loadChats() {

		ViewMoteUtil.isChatPrivileged();
		emptyDescription.setText(R.string.chat_initiate);
		loginButton.setVisibility(View.GONE);
		chatEditLayout.setVisibility(View.VISIBLE);

		// clear plus addAll keeps the same list object, so the new adapter and later addChat calls
		// share it.
		chatList.clear();
		chatList.addAll(ChatUtils.INSTANCE.getChatMessagesByType(draftKey).chats);

		VmLog.v(TAG, "chatList :: "+chatList.size());

		adapter = new ChatListAdapter(getContext(), chatList);
		listView.setAdapter(adapter);
	}

	/**
	 * Hides the progress indicator and adds the chat through the adapter so its ordering step
	 * runs. It then clears the field and the stored draft, so onResume will not bring back text
	 * that was already sent.
	 */
	public void onChatSent(Chat chat) {
		setSendingVisible(false);
		if(adapter != null) {
			adapter.addChat(chat);
		}
		msgEdit.setText("");
		ChatUtils.INSTANCE.saveDraft(draftKey, "");
	}

	public void hideKeyboard2() {
		if(msgEdit != null) {
			((BaseActivity) getActivity()).hideKeyboard(msgEdit);
		}
	}

	/**
	 * These listeners are built when the fragment is constructed, before any view exists, and each
	 * receives the fragment itself.
	 */
	public AdapterView.OnItemLongClickListener longClickListener = new ItemLongClickListener(this);

	public TextWatcher textWatcher = new MessageTextWatcher(this);

	public CommandRunnable commandRunnable = new CommandHandler(this);

	public CommandRunnable getCommandRunnable() {
		return commandRunnable;
	}

	public View.OnClickListener sendClickListener = new SendClickListener(this);

	/**
	 * Wraps the caller's list. Theme, colours, the viewer id and the presenter id are read once in
	 * the constructor, so later changes apply only when loadChats builds a new adapter.
	 */
	public static class ChatListAdapter extends ArrayAdapter<Chat> {

		public class ViewHolder {
			public TextView nameText;
			public TextView messageText;
			public TextView timeText;
			public ImageView thumbnail, statusDot;
			public View highlightView;
		}

		public Context context;
		public List<Chat> chats;
		public TypedValue grayColor;
		public TypedValue orangeColor;
		public boolean isLightTheme = false;
		public String wmsId, presenterId;
		public ThemeUtils.VmTheme theme;

		public ChatListAdapter (Context context, List<Chat> chats) {
			// The layout and text view ids are 0 because getView inflates its own rows.
			super(context, 0, 0, chats);
			this.context = context;
			this.chats = chats;
			VmLog.v(TAG, "this.chatListView :: "+ this.chats.size());

			theme = ThemeUtils.VmTheme.fromInteger(ViewMoteUtil.INSTANCE.getVmTheme(context));
			grayColor = new TypedValue();
			context.getTheme().resolveAttribute(R.attr.vm_gray, grayColor, true);

			orangeColor = new TypedValue();
			context.getTheme().resolveAttribute(R.attr.vm_orange_audience_name, orangeColor, true);

			if(theme == ThemeUtils.VmTheme.THEME_LIGHT) {
				isLightTheme = true;
			}
			wmsId = ViewMoteUtil.INSTANCE.getPexWmsId();
			presenterId = ViewMoteUtil.INSTANCE.getPresenterId();
		}

		/**
		 * Two view types let recycled rows come back only with the matching layout: 1 for
		 * consecutive messages, 0 for the rest. This must agree with getViewTypeCount returning 2.
		 */
		@Override
		public int getItemViewType(int position) {
			Chat chat = getItem(position);
			if(chat.isConsecutive) {
				return 1;
			}
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Chat item = getItem(position);
			ViewHolder holder = null;
			// A new row is inflated by the item's type, and a ViewHolder stored in the tag caches
			// its child views, so recycled rows skip findViewById.
			if(convertView == null) {
				if(item.isConsecutive) {
					convertView = LayoutInflater.from(context).inflate(R.layout.chat_item_without_profile_pic, null);
				} else {
					convertView = LayoutInflater.from(context).inflate(R.layout.chat_item_with_profile_pic, null);
				}
				holder = new ViewHolder();

				holder.highlightView = convertView.findViewById(R.id.highlight_details);

				holder.nameText = (TextView) convertView.findViewById(R.id.audience_name_text);
				holder.timeText = (TextView) convertView.findViewById(R.id.timestamp_text);
				holder.messageText = (TextView) convertView.findViewById(R.id.audience_msg_text);
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail_user_Img);
				holder.statusDot = (ImageView) convertView.findViewById(R.id.user_status_dot);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Skipped when the row's layout has no name view.
			if (holder.nameText != null) {
				// A null or empty name falls back to the guest name.
				String name = item.name != null && item.name.length() != 0 ? item.name : ViewMoteUtil.INSTANCE.getGuestName();
				holder.nameText.setText(name);

				// Messages whose participantId equals wmsId get the orange name colour and all
				// others gray. .data holds the resolved colour value.
				if(item.participantId.equals(wmsId)) {
					holder.nameText.setTextColor(orangeColor.data);
				} else {
					holder.nameText.setTextColor(grayColor.data);
				}
			}

			holder.timeText.setText(ViewMoteUtil.INSTANCE.getFormattedTime(item.time));
			holder.messageText.setText(item.message.trim());
			ViewMoteUtil.INSTANCE.loadDefaultUserDetails(context, item.participantId, holder.thumbnail, isLightTheme);
			if(holder.statusDot !=null) {
				holder.statusDot.setVisibility(item.participantId.equals(presenterId)?View.VISIBLE:View.INVISIBLE);
			}
			// Cancels a highlight still pending from the item this recycled row showed before, so
			// it cannot clear the current item's row.
			Runnable runnable = (Runnable)holder.highlightView.getTag();
			if(runnable != null) {
				holder.highlightView.removeCallbacks(runnable);
				holder.highlightView.setTag(null);
			}
			// Seen items get a transparent background. For an unseen item, a theme colour is
			// applied and HighlightRunnable is posted for 500 ms later. viewerSeen is set at once,
			// so the next bind of this item draws it transparent. An ordinal outside 1 to 4 leaves
			// the background the row already had.
			if(item.viewerSeen) {
				holder.highlightView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
			} else {
				// Highlight colour of an unseen message, chosen by the theme's ordinal
				switch (theme.ordinal()) {
					case 1:
						holder.highlightView.setBackgroundColor(context.getResources().getColor(R.color.vm_orange_10opacity));
						break;
					case 2:
						holder.highlightView.setBackgroundColor(context.getResources().getColor(R.color.vm_gray_40opacity));
						break;
					case 3:
						holder.highlightView.setBackgroundColor(context.getResources().getColor(R.color.vm_orange_10opacity));
						break;
					case 4:
						holder.highlightView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
						break;
				}

				Runnable normalRunnable = new HighlightRunnable(this, item, holder);
				holder.highlightView.postDelayed(normalRunnable, 500);
				holder.highlightView.setTag(normalRunnable);
				item.viewerSeen = true;
			}

			return convertView;
		}

		/**
		 * Appends the chat, lets arrangeChatOrder place it within the shared list, then refreshes
		 * the list.
		 */
		public void addChat(Chat chat) {
			chats.add(chat);
			VmLog.v(TAG, "arrangeConsecutiveMsgs chatList :: "+ chats);
			ChatUtils.INSTANCE.arrangeChatOrder(chat, chats);

			notifyDataSetChanged();
		}
	}
}
