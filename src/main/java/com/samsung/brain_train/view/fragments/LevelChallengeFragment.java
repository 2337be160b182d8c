/*
 * Shows the challenge's level choice and reports the picked level to the hosting activity.
 * onCreateView inflates the layout and walks idsLevels, tagging each button with its one-based
 * level and enabling only the levels up to MainActivity.player.access. onClick reads the tag back
 * and passes it to setLevelChallenge, so the hosting activity must implement SendingActivity.
 */
package com.samsung.brain_train.view.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.samsung.brain_train.R;
import com.samsung.brain_train.interfaces.SendingActivity;
import com.samsung.brain_train.view.activity.MainActivity;

/**
 * The challenge's level choice. Levels up to player.access are open; the ones above look locked
 * and cannot be pressed.
 */
public final class LevelChallengeFragment extends Fragment implements View.OnClickListener {
private final int[] idsLevels = new int[]{R.id.level1, R.id.level2, R.id.level3, R.id.level4, R.id.level5, R.id.level6, R.id.level7, R.id.level8, R.id.level9, R.id.level10, R.id.level11, R.id.level12, R.id.level13,
        R.id.level14, R.id.level15, R.id.level16, R.id.level17, R.id.level18, R.id.level19, R.id.level20, R.id.level21, R.id.level22, R.id.level23, R.id.level24, R.id.level25};

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.level_challenge, container, false);

    for (int i = 0; i < idsLevels.length; i++) {
        Button level = root.findViewById(idsLevels[i]);
        // The tag is the index plus one, so onClick needs no search of idsLevels.
        level.setTag(i + 1);
        // With access 3, levels 1 to 3 take clicks and levels 4 to 25 are greyed out; access 0
        // locks every level.
        if (i + 1 <= MainActivity.player.access) {
            level.setOnClickListener(this);
        } else {
            level.setEnabled(false);
            level.setBackgroundResource(R.drawable.fon_button_no_access);
        }
    }
    return root;
}

@Override
public void onClick(View v) {
    ((SendingActivity) getActivity()).setLevelChallenge((int) v.getTag());
}
}
