/*
 * Sprint mode keeps the base grid game unchanged and only sets the mode name and target level
 * text.
 */
package com.samsung.brain_train.view.fragments;

import android.view.View;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.view.activity.MainActivity;

public final class SprintFragment extends GameFragment implements View.OnClickListener {
public SprintFragment() {
    super();
}

@Override
protected void changeTarget() {
    ((TextView) root.findViewById(R.id.text_game_name)).setText(R.string.sprint);
    TextView tvTarget = root.findViewById(R.id.target);
    // When the stored max level is 26, the target text is left as the layout defines it.
    if (MainActivity.player.MAX_LEVEL_SPRINT != 26)
        tvTarget.setText(activity.getResources().getString(R.string.target) + " " + MainActivity.player.MAX_LEVEL_SPRINT);
}
}
