/*
 * Enumerates five character encodings, including UTF-16 variants and GB18030.
 */
package com.lordavex.xcloud.enumdef;

public enum CharSet {
	UTF8,
	UTF16BE,
	UTF16LE,
	UTF16,
	GB18030,
}
