// Stand-in for Glide's bitmap decode formats: the one that GlideConfiguration names.
package com.bumptech.glide.load;

public enum DecodeFormat {
    PREFER_ARGB_8888
}
