/*
 * Stand-in for the icon-ad SDK's loader, which no registry serves: it keeps its cells and
 * refresh interval and logs, under the tag "IconLoader", when it starts and stops; it fetches no
 * ads.
 */
package jp.maru.mrd;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.util.Log;

public class IconLoader<T> {
	private final String mediaCode;
	private final List<IconCell> cells = new ArrayList<IconCell>();
	private int refreshInterval;

	public IconLoader(String mediaCode, Context context) {
		this.mediaCode = mediaCode;
	}

	void add(IconCell cell) {
		cells.add(cell);
	}

	public void setRefreshInterval(int seconds) {
		refreshInterval = seconds;
	}

	public void startLoading() {
		Log.i("IconLoader", "start " + mediaCode + ": " + cells.size() + " cells every " + refreshInterval + " s");
	}

	public void stopLoading() {
		Log.i("IconLoader", "stop " + mediaCode);
	}
}
