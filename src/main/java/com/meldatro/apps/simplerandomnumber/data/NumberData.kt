package com.meldatro.apps.simplerandomnumber.data

/** One drawn number and its cell colour (an R.color id). */
data class NumberData(var color: Int = 0, var number: Int = 0)
