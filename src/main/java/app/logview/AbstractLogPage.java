/*
 * Base for a log page that styles lines for a keyword and searches them. Subclasses supply lines
 * through getLine and size. setFilter stores the normalized keyword and resets matchIndex.
 * getStyledLine truncates long lines and highlights matches. findPrevious and findNext scan on a
 * worker thread and post the result to the main thread. Each search writes searchToken; an older
 * worker sees the change, stops, and reports -2 rather than -1.
 */
package app.logview;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.selnovel.sdk.devops.ui.LogDetailFragment;

import logging.LogPrinter;

@RequiresApi(api = Build.VERSION_CODES.N)
public abstract class AbstractLogPage implements LogSource {

	private String keyword;
	private boolean caseSensitive;
	private int matchIndex;
	private volatile String searchToken;

	// colors the " ............ " marker red
	private void highlightEllipsis(SpannableStringBuilder ssb) {
		final int len = ssb.length();
		final int color = Color.RED;
		ssb.setSpan(
				new ForegroundColorSpan(color), len-24, len-10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	private String getNormalizedText(int index) {
		String text = getLine(index);
		return caseSensitive ? text : text.toLowerCase();
	}

	@Override
	public CharSequence getStyledLine(int index) {
		String line = getLine(index);

		// 加省略标记
		boolean ellipsis = line.length() > 10000;
		if(ellipsis) {
			line = line.substring(0, 10000) + " ............ "
					+ line.substring(line.length() - 10);
		}

		try {
			if (!TextUtils.isEmpty(keyword)) {
				String linetext = getNormalizedText(index);

				if(ellipsis) {
					// The search text drops the 10 tail characters, so matches are found only in
					// the kept prefix and their indexes fit the styled line.
					linetext = linetext.substring(0, 10000) + " ............ ";
				}

				int i = linetext.indexOf(keyword);
				if (i != -1) {

					SpannableStringBuilder ssb = new SpannableStringBuilder(line);

					// paint the whole line red if it is the current match
					if(matchIndex == index){
						ssb.setSpan(new ForegroundColorSpan(Color.RED), 0, line.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					}
					ssb.setSpan(new UnderlineSpan(), 0, line.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

					while (i > -1) {
						// 黄色背景 黑色文字
						ssb.setSpan(new BackgroundColorSpan(0xffffff00), i,
								i + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						ssb.setSpan(new ForegroundColorSpan(Color.BLACK), i,
								i + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						// The search continues after the whole keyword, so matches do not overlap.
						i = linetext.indexOf(keyword, i + keyword.length());
					}

					if(ellipsis) {
						highlightEllipsis(ssb);
					}
					return ssb;
				}
			}
		}catch (Exception e){
			LogPrinter.error(LogDetailFragment.class.getSimpleName(), Log.getStackTraceString(e));
			return line;
		}

		return line;
	}

	@Override
	public void setFilter(boolean caseSensitive, String keyword) {
		this.caseSensitive = caseSensitive;
		// The keyword is trimmed and lowercased when case-insensitive, to match getNormalizedText.
		this.keyword = keyword == null ? null : keyword.trim();
		if (this.keyword != null && !caseSensitive) {
			this.keyword = this.keyword.toLowerCase();
		}
		this.matchIndex = 0;
	}

	@Override
	public void reset() {
	}

	@Override
	public abstract String getLine(int index);

	@Override
	public abstract int size();

	@Override
	public void toggleFold(int index) {
	}

	/**
	 * Search results are posted here so callbacks run on the main thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());


	@Override
	public void findPrevious(Callback<Integer> callback, final int start) {
		// Set before the empty check, so it cancels any running search even when no new one
		// starts; an empty keyword starts no thread and gets no callback.
		searchToken = keyword + start;
		if (!TextUtils.isEmpty(keyword)) {
			Thread previousThread
					= new Thread(new Runnable() {

				String token = searchToken;

				@Override
				public void run() {
					// Search backward from before the current match or from start, whichever is earlier
					
					if (matchIndex > 0) {
						int i = Math.min(matchIndex - 1, start);
						while (i >= 0 && token.equals(searchToken)) {
							if (getNormalizedText(i).contains(keyword)) {
								matchIndex = i;
								mainHandler.post(()->notifyMatch(callback));
								return;
							}
							i--;
						}
					}
					mainHandler.post(()->notifyMiss(callback));						
			
				}
				
				private void notifyMatch(Callback callback) {
					callback.onResult(matchIndex);
				}
				private void notifyMiss(Callback callback) {
					// -1 means this search found nothing; -2 means a newer search replaced it.
					callback.onResult(searchToken.equals(token) ? -1 : -2);
				}
			});
			previousThread.start();
		}
	}

	@Override
	public void findNext(Callback<Integer> callback, final int start) {
		searchToken = keyword + start;
		if (!TextUtils.isEmpty(keyword)) {
            Thread nextThread = new Thread(new Runnable() {
                String token = searchToken;

                @Override
                public void run() {
                    // Search forward from after the current match or from start, whichever is later
                    if (matchIndex < size() - 1) {
                        int i = Math.max(matchIndex + 1, start);
                        while (i < size() && token.equals(searchToken)) {
                            if (getNormalizedText(i).contains(keyword)) {
                                matchIndex = i;
                                mainHandler.post(() -> notifyMatch(callback));
                                return;
                            }
                            i++;
                        }
                    }
                    mainHandler.post(() -> notifyMiss(callback));
                }

                private void notifyMatch(Callback callback) {
                    callback.onResult(matchIndex);
                }

                private void notifyMiss(Callback callback) {
                    callback.onResult(searchToken.equals(token) ? -1 : -2);
                }
            });
            nextThread.start();
        }
	}

}
