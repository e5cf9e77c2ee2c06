/*
 * Checks the more-games screen end to end. It takes the adapter from the screen's ListView,
 * expects 34 entries, and binds the first and last rows to compare their titles and icon
 * resources. It then clicks the last row and reads the intent that Robolectric recorded in place
 * of starting an activity.
 */
package org.opencv.samples.facedetect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
	@Test
	public void listsTheEntriesInOrderAndATapOpensTheRowsStorePage() {
		MoreAppGameActivity screen = Robolectric.setupActivity(MoreAppGameActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.listviewMoreGame);
		ListAdapter adapter = list.getAdapter();
		assertEquals(34, adapter.getCount());

		View first = adapter.getView(0, null, list);
		assertEquals("InstaRetro for Instagram", ((TextView) first.findViewById(R.id.titleFreeGame)).getText().toString());
		assertEquals(R.drawable.s_instaretro,
				shadowOf(((ImageView) first.findViewById(R.id.imageFreeGame)).getDrawable()).getCreatedFromResId());
		// Passing the first row as convertView makes the adapter reuse it. This also checks that a
		// recycled row is fully rebound, including the URL its click listener opens.
		View last = adapter.getView(33, first, list);
		assertEquals("Milkshake & Smoothie Maker", ((TextView) last.findViewById(R.id.titleFreeGame)).getText().toString());
		assertEquals(R.drawable.s_milkshake,
				shadowOf(((ImageView) last.findViewById(R.id.imageFreeGame)).getDrawable()).getCreatedFromResId());

		last.performClick();
		// getNextStartedActivity takes the oldest intent the activity started off Robolectric's
		// queue.
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.fraganze.freshmaker", opened.getDataString());
	}
}
