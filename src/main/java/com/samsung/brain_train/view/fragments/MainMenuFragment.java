/*
 * Builds the main menu and sends each button's id to the host activity, which must implement
 * SendingActivity, after playing a spin animation on the clicked button. The extra-points button
 * is turned off when the device is offline.
 */
package com.samsung.brain_train.view.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.samsung.brain_train.R;
import com.samsung.brain_train.interfaces.SendingActivity;
import com.samsung.brain_train.view.activity.MainActivity;

public final class MainMenuFragment extends Fragment implements View.OnClickListener {
Animation anim;
RelativeLayout content;
Button morePoint;
Button[] buttons;

/**
 * The two arrays run in parallel; the loop reads both with buttons.length, so idsImages must be at
 * least as long as idsButtons, and both now hold 13 ids.
 */
private final int[] idsButtons = new int[]{R.id.m_train, R.id.m_sprint, R.id.m_challenge, R.id.m_twist, R.id.m_evidence, R.id.m_directions, R.id.m_consider, R.id.m_find_a_new, R.id.m_track, R.id.m_statistic, R.id.m_ad, R.id.m_history, R.id.m_info};
private final int[] idsImages = new int[]{R.id.icon_train, R.id.icon_sprint, R.id.icon_challenge, R.id.icon_twisting, R.id.icon_evidence, R.id.icon_directions, R.id.icon_consider, R.id.icon_find_a_new, R.id.icon_track, R.id.icon_stat, R.id.icon_star, R.id.icon_history, R.id.icon_help};

ImageView[] imageViews;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.menu, container, false);

    buttons = new Button[idsButtons.length];
    imageViews = new ImageView[idsImages.length];

    for (int i = 0; i < buttons.length; i++) {
        buttons[i] = root.findViewById(idsButtons[i]);
        imageViews[i] = root.findViewById(idsImages[i]);
        buttons[i].setOnClickListener(this);
    }

    // The same view as the m_ad entry in buttons, so it keeps its listener and is only disabled
    // when offline.
    morePoint = root.findViewById(R.id.m_ad);
    if (!MainActivity.isOnline(getActivity()))
        morePoint.setEnabled(false);

    content = root.findViewById(R.id.menu_buttons);

    anim = AnimationUtils.loadAnimation(getActivity(), R.anim.m_rotation360);
    return root;
}

@Override
public void onClick(View v) {
    v.startAnimation(anim);

    // The cast throws ClassCastException if the host does not implement SendingActivity.
    int id = v.getId();
    ((SendingActivity) getActivity()).onClick(id);
}
}
