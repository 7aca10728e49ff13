package com.ixlerel.dev19481.app673482;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.d.a;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements a
{
	@Override public final void a(GlideBuilder builder)
	{
		// Decode bitmaps with full 32-bit ARGB color where possible.
		builder.decodeFormat = DecodeFormat.PREFER_ARGB_8888;
	}
}
