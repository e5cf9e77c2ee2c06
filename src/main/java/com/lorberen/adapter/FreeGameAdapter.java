/*
 * Serves a list of FreeGame entries to a ListView, keeping the caller's list as given and reading
 * it on every call. getCount and getItem index straight into that list. getView builds or reuses
 * one row per position and rebinds it to the entry there. Rows are only ever inflated from
 * item_free_game, so the ids it looks up must exist in that layout.
 */
package com.lorberen.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberen.amazingBase.R;
import com.lorberen.entity.FreeGame;

import java.util.List;

/** Rows of the more-games list: each shows its entry's icon and title, and a tap opens its URL. */
public class FreeGameAdapter extends BaseAdapter {
	private Context mContext;
	private List<FreeGame> mFreeGames;

	public FreeGameAdapter(Context context, List<FreeGame> freeGames) {
		mContext = context;
		mFreeGames = freeGames;
	}

	@Override
	public int getCount() {
		return mFreeGames.size();
	}

	@Override
	public Object getItem(int position) {
		return mFreeGames.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ID is the row's position, so it follows the list order rather than the entry itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; its icon, title and listener are all reset below, so
		// nothing from the entry it showed before survives.
		if (convertView == null)
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_free_game, parent, false);
		final FreeGame freeGame = mFreeGames.get(position);
		((ImageView) convertView.findViewById(R.id.imageFreeGame)).setImageResource(freeGame.getIcon());
		((TextView) convertView.findViewById(R.id.titleFreeGame)).setText(freeGame.getTitle());
		// A new listener replaces the old one on every bind and captures this position's entry, so
		// a recycled row opens the URL of the entry it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(freeGame.getUrl())));
			}
		});
		return convertView;
	}
}
