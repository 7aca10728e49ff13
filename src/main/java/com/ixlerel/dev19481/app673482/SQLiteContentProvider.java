/*
 * Abstract ContentProvider base that gives each thread its own Boolean transaction flag.
 */
package com.ixlerel.dev19481.app673482;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider
{
    private final ThreadLocal<Boolean> transactionFlag = new ThreadLocal<Boolean>();
}
