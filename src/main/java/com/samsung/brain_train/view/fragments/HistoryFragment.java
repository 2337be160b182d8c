/*
 * Lists the player's history entries as inflated rows, with the newest on top.
 */
package com.samsung.brain_train.view.fragments;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.model.player.Item;
import com.samsung.brain_train.view.activity.MainActivity;

public final class HistoryFragment extends Fragment {
View root;
Resources res;
LayoutInflater inflater;
LinearLayout contentHistory;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    root = inflater.inflate(R.layout.history, null, false);
    this.inflater = inflater;
    res = getResources();
    contentHistory = root.findViewById(R.id.content_history);

    // Goes through the history in list order; because each row is inserted at the top, the last
    // entry appears first.
    for (int i = 0; i < MainActivity.player.getHistory().size(); i++)
        addItem(MainActivity.player.getHistory().get(i));

    return root;
}

void addItem(Item item) {
    View i = inflater.inflate(R.layout.history_item, contentHistory, false);

    ImageView icon = i.findViewById(R.id.item_icon);
    icon.setImageResource(item.getIdIcon());

    TextView time = i.findViewById(R.id.time);
    time.setText(item.getTime());

    TextView message = i.findViewById(R.id.message);
    message.setText(item.getMessage());

    // Resource id 0 marks an entry with no trailing icon; Android never gives a real resource that
    // id.
    if (item.getIdEndDrawable() != 0) {
        message.setCompoundDrawablesWithIntrinsicBounds(null, null, res.getDrawable(item.getIdEndDrawable()), null);
        message.invalidate();
    }

    // Index 0 puts each new row above the ones already added.
    contentHistory.addView(i, 0);
}
}
