/*
 * Base for interstitial ad helpers: show stores an action and runs it before the ad, after it, or
 * once the activity pauses or stops, depending on the subclass's getState. Whenever the action
 * runs, AdBannerLoader.load follows. onPaused and onStopped call load even when nothing runs.
 * Static fields hold a playback item captured from audio broadcasts.
 */
package com.ixlerel.dev19481.app673482;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase
{
	static AudioItem currentItem;
	static AudioServiceReceiver receiver;
	static android.support.v4.content.LocalBroadcastManager broadcastManager;
	static Context appContext;

	/**
	 * On a Paused report while capturingItem is set, stores the broadcast's item in currentItem
	 * and clears the flag, so only one item is taken per request.
	 */
	public static class AudioServiceReceiver extends BroadcastReceiver
	{
		@Override public void onReceive(Context context, Intent intent)
		{
			if(intent != null && "".equals(intent.getAction()))
			{
				String action = intent.getStringExtra("");
				// Enum valueOf throws if the extra is missing or names no PlaybackState.
				switch(AudioService.PlaybackState.valueOf(action))
				{
					case Stopped:
						break;
					case Preparing:
						break;
					case Playing:
						break;
					case Paused:
						if(capturingItem)
						{
							currentItem = intent.getParcelableExtra("");
							capturingItem = false;
						}
						break;
					default:
						break;
				}
			}
		}
	}

	static boolean capturingItem;
	boolean ready = true;
	private Runnable pendingAction;

	public final boolean show(Runnable pendingAction)
	{
		// Kept so onPaused or onStopped can run it later.
		this.pendingAction = pendingAction;
		if(getState() == InterstitialState.RUN_BEFORE_SHOW)
		{
			runPendingAction();
			AdBannerLoader.load();
		}
		boolean show = tryShow();
		// A failed show runs the action at once in any state; runPendingAction clears it, so it
		// never runs twice.
		if(!show || getState() == InterstitialState.RUN_AFTER_SHOW)
		{
			runPendingAction();
			AdBannerLoader.load();
		}
		return show;
	}

	private void runPendingAction()
	{
		if(pendingAction != null)
		{
			pendingAction.run();
			pendingAction = null;
		}
	}

	protected final void onStopped()
	{
		// RUN_ON_PAUSE actions run here too if onPaused did not.
		if(getState() == InterstitialState.RUN_ON_STOP || getState() == InterstitialState.RUN_ON_PAUSE) runPendingAction();
		AdBannerLoader.load();
	}

	protected final void onPaused()
	{
		if(getState() == InterstitialState.RUN_ON_PAUSE) runPendingAction();
		AdBannerLoader.load();
	}

	//region open methods
	protected abstract boolean isAvailable();

	protected abstract int getState();

	protected abstract boolean isShowing();

	protected abstract boolean canShowIn(Activity activity);

	protected void onActivityStarted(Activity activity){}

	protected void onActivityStopped(Activity activity){}
	//endregion

	protected abstract boolean tryShow();

	protected abstract void load();

	protected void onHidden(){}

	public String getTag()
	{
		return "developer_forgot_about_this_one";
	}
}
