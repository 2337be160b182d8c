/*
 * Supplies the find hint's animation and text, and names the activity's findNewFragment as the
 * screen that opens after Next.
 */
package com.samsung.brain_train.view.hint;

import android.app.Fragment;

import com.samsung.brain_train.R;

public final class HintFind extends HintBase {

	@Override
	protected int getBackgroundIdHint() {
		return R.drawable.hint_find;
	}

	@Override
	protected Fragment getNextFragment() {
		return activity.findNewFragment;
	}

	@Override
	protected int getTextIdHint() {
		return R.string.hint_find;
	}

}
