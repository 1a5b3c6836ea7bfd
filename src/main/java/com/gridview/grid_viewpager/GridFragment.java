/*
 * Shows one page of the level map as a grid of cells, each with a level number, a lock and up to
 * three stars. The lock and star values are read from the saved level-progress JSON each time the
 * view is made. The page, its items and the activity come from the full constructor. When the
 * system recreates the fragment through the empty one, onCreateView rebuilds consecutive items
 * from the saved first level and count. Tapping an unlocked cell opens PlayingActivity for that
 * level.
 */
package com.gridview.grid_viewpager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.com.colormind.playing.Music_Manager;
import com.com.colormind.playing.StorageManager;
import com.garsatec.jeweldiamondcrush.PlayingActivity;
import com.garsatec.jeweldiamondcrush.R;
import com.utility.JsonProperties;

import org.json.JSONException;
import org.json.JSONObject;

// one page of the level map: its levels in a grid of four columns, with their locks and stars
public class GridFragment extends Fragment implements AdapterView.OnItemClickListener {
	int page;
	GridItems[] items;
	Activity activity;
	boolean[] locked;
	int[] stars;

	// the system makes the fragment again with this constructor, from its arguments
	public GridFragment() {
	}

	public GridFragment(int page, GridItems[] items, Activity activity) {
		this.page = page;
		this.items = items;
		this.activity = activity;
		Bundle args = new Bundle();
		args.putInt("page", page);
		// Only the first level and the count are saved, so a rebuilt page assumes its levels run
		// on by one from items[0]; items must not be empty.
		args.putInt("first", items[0].level);
		args.putInt("count", items.length);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// items is null only after recreation through the empty constructor.
		if (items == null) {
			page = getArguments().getInt("page");
			activity = getActivity();
			items = new GridItems[getArguments().getInt("count")];
			for (int i = 0; i < items.length; i++)
				items[i] = new GridItems(i, getArguments().getInt("first") + i, page);
		}
		locked = new boolean[items.length];
		stars = new int[items.length];
		try {
			JSONObject levels = new JSONObject(StorageManager.getLevelInfo());
			for (int i = 0; i < items.length; i++) {
				// Progress keys count from zero, so level 1 is stored under "level0".
				JSONObject level = levels.getJSONObject("level" + (items[i].level - 1));
				locked[i] = level.getBoolean(JsonProperties.ISLOCKED);
				stars[i] = level.getInt(JsonProperties.STAR);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		GridView grid = (GridView) inflater.inflate(R.layout.grid, container, false);
		grid.setAdapter(new LevelAdapter(inflater));
		grid.setOnItemClickListener(this);
		return grid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (locked[position])
			return;
		if (!Music_Manager.Mute)
			Music_Manager.button();
		Intent intent = new Intent(activity, PlayingActivity.class);
		// The level goes under the same "level" extra that the test harness opens levels with.
		intent.putExtra("level", items[position].level);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	private class LevelAdapter extends BaseAdapter {
		LayoutInflater inflater;

		LevelAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			// The level number doubles as the item id.
			return items[position].level;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A recycled cell view is reused, and every field below is set again so nothing
			// carries over from the level it showed before.
			if (view == null)
				view = inflater.inflate(R.layout.grid_item, parent, false);
			((TextView) view.findViewById(R.id.level_number)).setText("" + items[position].level);
			view.findViewById(R.id.lock).setVisibility(locked[position] ? View.VISIBLE : View.INVISIBLE);
			view.findViewById(R.id.star1).setVisibility(stars[position] >= 1 ? View.VISIBLE : View.INVISIBLE);
			view.findViewById(R.id.star2).setVisibility(stars[position] >= 2 ? View.VISIBLE : View.INVISIBLE);
			view.findViewById(R.id.star3).setVisibility(stars[position] >= 3 ? View.VISIBLE : View.INVISIBLE);
			return view;
		}
	}
}
