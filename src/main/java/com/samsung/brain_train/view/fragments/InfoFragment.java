/*
 * Shows the static information layout, inflated without attaching it to the container.
 */
package com.samsung.brain_train.view.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.brain_train.R;

public final class InfoFragment extends Fragment {
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.info, container, false);

    return root;
}
}
