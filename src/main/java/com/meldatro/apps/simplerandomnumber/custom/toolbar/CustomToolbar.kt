/*
 * A plain Toolbar subclass that layouts can use through its two-argument constructor.
 */
package com.meldatro.apps.simplerandomnumber.custom.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

class CustomToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs)
