/*
 * Shows an animated hint in the activity's fragment container and, when Next is pressed, replaces
 * it with the fragment a subclass supplies. show must run before onClick, because it stores the
 * activity and checkbox that onClick reads. Subclasses give only the text, the animation and the
 * next fragment.
 */
package com.samsung.brain_train.view.hint;

import android.app.Fragment;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.view.activity.MainActivity;

abstract class HintBase implements View.OnClickListener {

	private CheckBox box;

	protected MainActivity activity;

	public void show(MainActivity activity) {

		View viewHint = activity.getLayoutInflater().inflate(R.layout.hint, activity.fragmentContainer, false);

		this.activity = activity;

		ImageView img = viewHint.findViewById(R.id.image_hint1);
		box = viewHint.findViewById(R.id.hint_box);

		TextView textHint = viewHint.findViewById(R.id.text_hint1);
		textHint.setText(getTextIdHint());

		img.setBackgroundResource(getBackgroundIdHint());
		// The cast needs the getBackgroundIdHint resource to be a frame animation; any other
		// drawable throws ClassCastException here.
		AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
		frameAnimation.start();

		Button next = viewHint.findViewById(R.id.next);
		next.setOnClickListener(this);

		activity.fragmentContainer.removeAllViews();
		activity.fragmentContainer.addView(viewHint);
	}

	@Override
	public void onClick(View v) {

		// When the box is ticked, false goes to the player setter for the concrete subclass; any
		// other subclass changes nothing.
		if (box.isChecked()) {
			if (this instanceof HintDirections) {
				MainActivity.player.setHintDirectionEnable(false);
			} else if (this instanceof HintEvidence) {
				MainActivity.player.setHintEvidenceEnable(false);
			} else if (this instanceof HintFind) {
				MainActivity.player.setHintFindEnable(false);
			}
		}

		// The hint view is cleared before the replace so that only the next fragment stays
		// visible, and addToBackStack lets Back undo the replace.
		activity.fragmentContainer.removeAllViewsInLayout();
		activity.getFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, getNextFragment()).addToBackStack(null).commit();
	}

	protected abstract int getBackgroundIdHint();

	protected abstract int getTextIdHint();

	protected abstract Fragment getNextFragment();

}
