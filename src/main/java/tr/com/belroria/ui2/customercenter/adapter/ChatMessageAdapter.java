/*
 * Feeds a ListView from a message list that it keeps by reference, so changes its owner makes to
 * that list show up on the next call. Each row is drawn from one of two bubble layouts, chosen by
 * whether the message is the customer's.
 */
package tr.com.belroria.ui2.customercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.ui2.customercenter.message.GenericMessage;

/**
 * Chat bubbles over the screen's message list: the customer's own messages on one side, the
 * agent's on the other.
 */
public class ChatMessageAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<GenericMessage> messages;

    public ChatMessageAdapter(Context context, ArrayList<GenericMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id is not stable when messages are inserted before
        // others.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a customer bubble and type 1 an agent bubble. ListView then recycles only
        // views of the same type, which is why getView can reuse the given view without checking
        // its layout.
        return messages.get(position).isCustomerMessage() ? 0 : 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GenericMessage message = messages.get(position);
        if (view == null) {
            int layout = message.isCustomerMessage() ? R.layout.cv_chat_message_customer : R.layout.cv_chat_message_agent;
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) view.findViewById(R.id.tvChatMessageText)).setText(message.getText());
        return view;
    }
}
