package extension

/** The typed number without its grouping commas: "1,000" gives "1000". */
fun CharSequence.toInputNumberString(): String = toString().replace(",", "")
