/*
 * Supplies the evidence hint's animation and text, and names the activity's evidenceFragment as
 * the screen that opens after Next.
 */
package com.samsung.brain_train.view.hint;

import android.app.Fragment;

import com.samsung.brain_train.R;

public final class HintEvidence extends HintBase {

	@Override
	protected int getBackgroundIdHint() {
		return R.drawable.hint_evidence;
	}

	@Override
	protected Fragment getNextFragment() {
		return activity.evidenceFragment;
	}

	@Override
	protected int getTextIdHint() {
		return R.string.hint_evidence;
	}

}
