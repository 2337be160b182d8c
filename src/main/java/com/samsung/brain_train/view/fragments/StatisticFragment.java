/*
 * Fills nine progress bars from the static player, eight per-mode levels and one overall score,
 * shows the player's description, and scales and colours a brain image by the overall percentage.
 */
package com.samsung.brain_train.view.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.castom_view.ProgressBar;
import com.samsung.brain_train.view.activity.MainActivity;

public final class StatisticFragment extends Fragment {
ProgressBar[] bars;
TextView text;
ImageView brain;
/**
 * Number of bars; it must equal the length of ids below.
 */
final int countBars;

public StatisticFragment() {
    countBars = 9;
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.statistic, container, false);
    brain = root.findViewById(R.id.bug_brain);
    // countBars must match the length of ids.
    bars = new ProgressBar[countBars];
    text = root.findViewById(R.id.s_text);
    text.setText(MainActivity.player.getDescription());

    int[] ids = new int[]{R.id.s_sprint, R.id.s_challenge, R.id.s_twisting, R.id.s_evidence, R.id.s_directions, R.id.s_consider, R.id.s_find_a_new, R.id.s_track, R.id.s_result};

    for (int i = 0; i < countBars; i++) {
        bars[i] = root.findViewById(ids[i]);
        // Index 8 is the s_result overall bar, capped at 200, and the mode bars are capped at 25.
        if (i != 8)
            bars[i].setMaxValue(25);
        else
            bars[i].setMaxValue(200);
    }

    // Stored levels are one above the shown count, so a MAX_LEVEL_SPRINT of 6 shows "5 / 25".
    bars[0].setValue(MainActivity.player.MAX_LEVEL_SPRINT - 1);
    bars[0].setText(String.format("%s / 25", String.valueOf(MainActivity.player.MAX_LEVEL_SPRINT - 1)));

    // The challenge bar reads player.access rather than a MAX_LEVEL field.
    bars[1].setValue(MainActivity.player.access - 1);
    bars[1].setText(String.format("%s / 25", String.valueOf(MainActivity.player.access - 1)));

    bars[2].setValue(MainActivity.player.MAX_LEVEL_TWISTING - 1);
    bars[2].setText(String.format("%s / 25", String.valueOf(MainActivity.player.MAX_LEVEL_TWISTING - 1)));

    bars[3].setValue(MainActivity.player.MAX_LEVEL_EVIDENCE - 1);
    bars[3].setText(String.format("%s / 25", String.valueOf(MainActivity.player.MAX_LEVEL_EVIDENCE - 1)));

    bars[4].setValue(MainActivity.player.MAX_LEVEL_DIRECTIONS - 1);
    bars[4].setText(String.format("%s / 25", String.valueOf(MainActivity.player.MAX_LEVEL_DIRECTIONS - 1)));

    bars[5].setValue(MainActivity.player.MAX_LEVEL_CONSIDER - 1);
    bars[5].setText(String.format("%s / 25", String.valueOf(MainActivity.player.MAX_LEVEL_CONSIDER - 1)));

    bars[6].setValue(MainActivity.player.MAX_LEVEL_FIND_NEW - 1);
    bars[6].setText(String.format("%s / 25", String.valueOf(MainActivity.player.MAX_LEVEL_FIND_NEW - 1)));

    bars[7].setValue(MainActivity.player.MAX_LEVEL_TRACK - 1);
    bars[7].setText(String.format("%s / 25", String.valueOf(MainActivity.player.MAX_LEVEL_TRACK - 1)));

    bars[8].setValue(MainActivity.player.getComparable());
    // The percentage is comparable * 100 / SUM_MAX_LEVELS in float, then truncated; for example 50
    // and 200 give 25%.
    bars[8].setText(String.format("%s%%", String.valueOf((int) ((MainActivity.player.getComparable() * 100f) / MainActivity.player.SUM_MAX_LEVELS))));

    // Scale is 0.5 + 0.005 * comparable, so 0 gives half size, 100 gives 1.0 and 200 gives 1.5.
    brain.setScaleX((float) (0.5 + MainActivity.player.getComparable() * 0.005));
    brain.setScaleY((float) (0.5 + MainActivity.player.getComparable() * 0.005));
    // The colour resource is picked by the same truncated percentage as the result bar's text.
    brain.setBackgroundResource(MainActivity.player.getIdColor((int) ((MainActivity.player.getComparable() * 100f) / MainActivity.player.SUM_MAX_LEVELS)));

    return root;
}
}
