package com.lordavex.xcloud.util;

import java.util.List;

/**
 * A decoded NUMBER: value = sum of sig_list[i] * 10000^(exp - i - 1), negated when sign is
 * NAGETIVE. ZERO is only the decoder's starting value.
 */
public class NumberTypeInfo {
	public static enum SIGN {
		POSITIVE, NAGETIVE, ZERO
	}

	public SIGN sign = SIGN.ZERO;
	/**
	 * Base-10000 digit groups, most significant first, as magnitudes.
	 */
	public List<Short> sig_list = null;
	public int exp = 0;
	public int sig_count = 0;

	public NumberTypeInfo(SIGN sign, List<Short> sig_list, int exp, int sig_count) {
		this.sign = sign;
		this.sig_list = sig_list;
		this.exp = exp;
		this.sig_count = sig_count;
	}
}
