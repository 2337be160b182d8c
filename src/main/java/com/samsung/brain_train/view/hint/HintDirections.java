/*
 * Supplies the directions hint's animation and text, and names the activity's directionsFragment
 * as the screen that opens after Next.
 */
package com.samsung.brain_train.view.hint;

import android.app.Fragment;

import com.samsung.brain_train.R;

public final class HintDirections extends HintBase {

	@Override
	protected int getBackgroundIdHint() {
		return R.drawable.hint_directions;
	}

	@Override
	protected Fragment getNextFragment() {
		return activity.directionsFragment;
	}

	@Override
	protected int getTextIdHint() {
		return R.string.hint_directions;
	}

}
