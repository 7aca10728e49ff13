// Stand-in for Glide's builder under the shape that GlideConfiguration calls (a public
// decodeFormat field); Glide itself is not used by the app.
package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

public class GlideBuilder {
    public DecodeFormat decodeFormat;
}
