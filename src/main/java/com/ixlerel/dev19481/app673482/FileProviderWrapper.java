/*
 * Subclass of the support FileProvider that adds no behaviour.
 */
package com.ixlerel.dev19481.app673482;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {}
