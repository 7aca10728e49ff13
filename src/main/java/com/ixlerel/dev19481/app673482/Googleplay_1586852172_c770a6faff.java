/*
 * Opens a store page named by a string resource, building the link for whichever store the app
 * targets: Amazon, an alternative store, or Google Play.
 */
package com.ixlerel.dev19481.app673482;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1586852172_c770a6faff
{
	public void runIntent(Context context)
	{
		String sublink = context.getApplicationContext().getResources().getString(R.string.Googleplay_1586852172_c770a6faff_sublink);
		if (MarketUtils.isAmazonStore())
		{
			// Amazon links need a bare package id; if none can be pulled from the sublink, a toast
			// is shown instead.
			String id = MarketUtils.extractPackageId(sublink);
			if (id.length() > 0)
			{
				MarketUtils.openMarketLink(context,
						"amzn://apps/" + id,
						"http://www.amazon.com/gp/mas/dl/" + id
				);
			}
			else
			{
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		}
		else if (MarketUtils.isAlternativeStore())
		{
			String directLink = MarketUtils.getAlternativeStoreLink(context, sublink);
			// Nothing opens when the alternative store yields no link.
			if (directLink != null && !directLink.equals(""))
			{
				MarketUtils.openMarketLink(context, directLink, directLink);
			}
		}
		else
		{
			MarketUtils.openMarketLink(context,
					"market://" + sublink,
					(sublink.startsWith("details?") || sublink.startsWith("developer?")
							? "http://play.google.com/store/apps/" + sublink
							: sublink.startsWith("dev?")
							? "https://play.google.com/store/apps/" + sublink
							: "http://play.google.com/store/" + sublink)
			);
		}
	}
}
