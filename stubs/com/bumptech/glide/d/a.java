// Stand-in for Glide's module interface under the name that the shipped build's obfuscation gave
// it (com.bumptech.glide.d.a): applies options to a GlideBuilder.
package com.bumptech.glide.d;

import com.bumptech.glide.GlideBuilder;

public interface a {
    void a(GlideBuilder builder);
}
