/*
 * Encodes a BigDecimal as bytes in base-10000 groups. bigDecimalToBytes renders the value as plain
 * text, finds the sign, the decimal point and any e/E, calls Init on a NumStruForData, and passes
 * the text to the plain parser or the exponent parser. Each parser sets a storage index from the
 * count of four-digit groups before the point, then fills tail slots: integer groups through
 * encodeIntegerWithoutPrecision or encodeEIntegerWithoutPrecision, and fraction groups through
 * encodeDigitWithoutPrecision, which also writes a sign-dependent end marker. Groups and indexes
 * go through toStorage and toStorageIndex, which mirror negative values. At most MAX_P_LENGTH
 * groups are kept, with surplus digits cut rather than rounded, and an index of -64 or lower turns
 * the value into zero.
 */
package com.lordavex.xcloud.type;

import com.lordavex.xcloud.common.ExceptionMgr;

import java.math.BigDecimal;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 将大数转换为字节数组,对应于java的BigDecimal
 */
public class XCloudNumber {

    /**
     * logger
     */
    private static Logger logger = LoggerFactory.getLogger(XCloudNumber.class);

    /**
     * Largest allowed distance between the first and last integer digit in the plain parser; a gap
     * above 247, that is more than 248 digits, raises an SQLException.
     */
    public static int MAX_REAL_INDEX = 247;
    // 将Number先转成base型固定精度值, 再按base端序和指数基值编码存储
    public static int TAIL_STEP = 4; // 十进制下4位合为一个tail存储
    public static int INT_BASE_SIZE = 3;
    public static int LONG_BASE_SIZE = 5;

    public static int DOUBLE_SPACE_BASE = 65;
    public static int HALF_S_NUM_BASE = 5000;
    // Number最大定点值对应指数
    public static int MAX_INDEX = 255;
    public static int MIN_INDEX = 0;

    // 新Number有效值的存储
    public static int S_MAX_PRECISION = 38;
    public static int S_MIN_PRECISION = 1;
    // Number的精度和标度
    public static int S_MAX_SCALE = 127;
    public static int S_MIN_SCALE = -84;
    public static int S_DEFAULT_PRECISION = 38;
    public static int S_DEFAULT_SCALE = 0;
    // 存储值的正负结束标志和基值
    public static int S_POSITIVE_TAIL = 0;
    public static int S_NEGATIVE_TAIL = 10002;
    /**
     * Positive groups are stored as val + 1, so 0..9999 becomes 1..10000 and 0 stays free for
     * S_POSITIVE_TAIL.
     */
    public static int S_POSITIVE_BASE = 1;
    /**
     * Negative groups are stored as 10001 - val, so 0..9999 becomes 10001..2, and S_NEGATIVE_TAIL
     * at 10002 lies above that range.
     */
    public static int S_NEGATIVE_BASE = 10001;
    // 新Number定点值的指数基值
    public static int S_POSITIVE_INDEX_BASE = 192;
    /**
     * Negative indexes are stored as 63 - index, so index 2 becomes 61, while a positive 2 becomes
     * 194 through S_POSITIVE_INDEX_BASE.
     */
    public static int S_NEGATIVE_INDEX_BASE = 63;
    /**
     * Number of tail slots the encoders fill: groups bound for slot 11 or higher are dropped, and
     * the fraction end marker is written only below this limit.
     */
    public static int MAX_P_LENGTH = 11;
    public static int NUMBER_MEMORY_TAIL_LENTH = 11;
    /**
     * Stored index that stands for zero: encodeDigitWithoutPrecision writes nothing while the
     * index equals 128, and the parsers reset the value when a positive index is 128 or less or a
     * negative one is 127 or more.
     */
    public static int ZERO_INDEX_BASE = 128;

    public static int S_NUM_BASE = 10000;

    /**
     * 根据精度来计算存储此精度数据所需字节数组大小
     *
     * @param digitSize
     *            有序数字个数
     * @return 中间存储
     */
    public static int calTailSize(int digitSize) {
        // 根据有效精度算出tail数组大小
        return (0 == digitSize % XCloudNumber.TAIL_STEP) ? (digitSize / XCloudNumber.TAIL_STEP) : (digitSize / XCloudNumber.TAIL_STEP + 1);
    }

    /**
     * 计算结果为对应的存储端指数
     *
     * @param index
     * @return 正数指数
     */
    public static int getPositiveStorageIndex(int index) {
        // Index 2 (two integer groups) gives 194, and index -1 gives 191.
        return (index + XCloudNumber.S_POSITIVE_INDEX_BASE);
    }

    /**
     * 计算结果为对应的存储端指数
     *
     * @param index
     * @return 负数指数
     */
    public static int getNegativeStorageIndex(int index) {
        // Mirrored around 63: index 2 gives 61 and index -1 gives 64, so a larger magnitude gets a
        // smaller stored index.
        return (XCloudNumber.S_NEGATIVE_INDEX_BASE - index);
    }

    /**
     * 将一数字段转成存储值
     *
     * @param val
     * @param sign
     * @return 即将存储的值
     */
    public static int toStorage(int val, boolean sign) {
        // For example, 1234 is stored as 1235 when positive and as 10001 - 1234 = 8767 when
        // negative.
        return sign ? (val + XCloudNumber.S_POSITIVE_BASE) : (XCloudNumber.S_NEGATIVE_BASE - val);
    }

    /**
     * 获取结束标志的值
     *
     * @param sign
     * @return 结束标志
     */
    public static int toEnd(boolean sign) {
        // The positive marker 0 lies below every positive group (at least 1), and the negative
        // marker 10002 lies above every negative group (at most 10001).
        return sign ? XCloudNumber.S_POSITIVE_TAIL : XCloudNumber.S_NEGATIVE_TAIL;
    }

    /**
     * 将指数值转成存储值
     *
     * @param index
     * @param sign
     * @return 即将存储的值
     * @throws SQLException
     */
    public static int toStorageIndex(int index, boolean sign) throws SQLException {
        // A positive index above 255 - 192 = 63 is logged and passed to ExceptionMgr.throwSQLExp.
        // So is a negative index above 63, where 63 - index would drop below 0. Both limits keep
        // the stored index within 0..255.
        String retMsg = null;
        if (sign) {
            if (index > XCloudNumber.MAX_INDEX - XCloudNumber.S_POSITIVE_INDEX_BASE) {
                retMsg = ExceptionMgr.getConvertedErrorMsg("ByteOrderConv::toStorageIndex - NUMBER_VALUE_OVERFLOW");
                logger.error(retMsg);
                ExceptionMgr.throwSQLExp(retMsg);
            }
            return getPositiveStorageIndex(index);
        }

        if (XCloudNumber.S_NEGATIVE_INDEX_BASE - index < XCloudNumber.MIN_INDEX) {
            retMsg = ExceptionMgr.getConvertedErrorMsg("ByteOrderConv::toStorageIndex - NUMBER_VALUE_OVERFLOW");
            logger.error(retMsg);
            ExceptionMgr.throwSQLExp(retMsg);
        }
        return getNegativeStorageIndex(index);
    }

    /**
     * 功能：求得字符串中最后一个非ch字符的位置
     *
     * @param str
     * @param ch
     * @param index
     *            限定搜索的上限位置
     * @return 非ch字符的位置
     * @throws SQLException
     */
    public static int find_last_not_of(String str, char ch, int index) throws SQLException {
        // A start outside the string falls back to the last character. The scan runs backward and
        // returns position 0 without comparing it, so a result of 0 also comes back when the whole
        // prefix equals ch.
        if (index > str.length() || index < 0) {
            index = str.length() - 1;
        }

        for (; index != 0; index--) {
            if (str.charAt(index) != ch) {
                break;
            }
        }

        return index;
    }

    /**
     * 功能：求得字符串中非ch字符的位置
     *
     * @param str
     * @param ch
     * @param index
     *            限定搜索的起始位置
     * @return 非ch字符的位置
     * @throws SQLException
     */
    public static int find_first_not_of(String str, char ch, int index) throws SQLException {
        int maxLen = str.length();

        // Returns -1 only for a start outside the string. When every character from index on
        // equals ch, the loop ends at str.length(), so "0" searched from 0 gives 1, not -1.
        if (index >= maxLen || index < 0) {
            return -1;
        }

        for (; index < maxLen; index++) {
            if (str.charAt(index) != ch) {
                break;
            }
        }

        return index;
    }

    /**
     * 将纯小数部分对应的字符串编码为存储端
     *
     * @param strPtr
     * @param numData
     * @param startPos
     * @param endPos
     * @param tailStartPos
     *            末尾开始标记位置
     * @throws SQLException
     */
    public static void encodeDigitWithoutPrecision(String strPtr, NumStruForData numData, int startPos, int endPos, int tailStartPos, boolean sign) throws SQLException {
        // Reads the digits from startPos to endPos four at a time into tail slots, starting at
        // tailStartPos. It stops when the digits run out or the next slot would reach
        // MAX_P_LENGTH.
        int dStart = startPos;
        int tailPos = tailStartPos;

        int retPrec = 0;
        int carry = 0;
        boolean carryflag = false;
        int curTailCnt = 0;

        while (dStart <= endPos && tailPos < XCloudNumber.MAX_P_LENGTH) {
            int val = 0;
            // Point and sign characters are skipped without using a digit step. A negative
            // position counts as a leading zero, and positions past endPos append zeros, so ".5"
            // yields the group 5000 and ".00012" yields 1 and then 2000.
            for (int step = XCloudNumber.TAIL_STEP; step > 0;) { // 将step位合并
                if (dStart >= 0 && dStart <= endPos
                        && (strPtr.charAt(dStart) == '.' || strPtr.charAt(dStart) == '-' || strPtr.charAt(dStart) == '+')) {
                    dStart++;
                } else {
                    if (dStart < 0) { // 当前dStart位于正常值之前
                        dStart++;
                        step--;
                        continue;
                    }

                    if (dStart <= endPos) {
                        int tmp = strPtr.charAt(dStart++) - '0';
                        val = val * 10 + tmp;
                    }
                    else {
                        val = val * 10;
                    }
                    step--;
                }

            }

            // While the caller leaves the index at ZERO_INDEX_BASE, the first non-zero group sets
            // it to -curTailCnt, the number of zero groups already passed; one skipped group gives
            // -1, stored as 191 when positive.
            short numIndex = numData.getNumIndex();
            // 计算得到的是0,且存储指数为0, 说明需要规范指数
            if (numIndex == XCloudNumber.ZERO_INDEX_BASE && val != 0) {
                numIndex = (short) toStorageIndex(-curTailCnt, sign);
                numData.setNumIndex(numIndex);
            }

            /*
             * 存储指数仍为零值时不写入tail, 跳过前导的0段
             */
            if (numData.getNumIndex() != XCloudNumber.ZERO_INDEX_BASE) {
                short numTail = (short) toStorage(val, sign);
                numData.setNumTail(numTail, tailPos++);
            }

            // curTailCnt counts every group read, whether written or skipped, so a later non-zero
            // group knows how far it is from the start.
            curTailCnt++;
            if (dStart > endPos) {
                break;
            }
        }

        // The end marker follows the last written group only when a slot is left; with all 11
        // slots full, no marker is written.
        if (tailPos < XCloudNumber.MAX_P_LENGTH) {
            short numTail = (short) toEnd(sign);
            numData.setNumTail(numTail, tailPos);
        }
    }

    /**
     * 将纯整数部分对应的字符串编码为存储端
     *
     * @param numData
     * @param strPtr
     * @param strLen
     * @param startPos
     *            开始标记位置
     * @param endPos
     * @throws SQLException
     */
    public static void encodeIntegerWithoutPrecision(NumStruForData numData, String strPtr, int strLen, int startPos, int endPos, boolean sign)
            throws SQLException {
        int retPrec = (endPos - startPos + 1);
        // Works from the last digit backward and fills slots from integerSize - 1 down to 0. The
        // group count is recomputed from the range it receives, so when the caller has trimmed
        // whole trailing zero groups the slots still begin at 0.
        int integerSize = calTailSize(endPos - startPos + 1);
        int end = endPos;
        for (int integerPos = integerSize - 1; integerPos >= 0;) {
            int val = 0;
            int scale = 0;

            if (scale < 0) { // 处理四舍五入
                int carry = 0;
                for (int step = XCloudNumber.TAIL_STEP; (step > 0 && end > startPos);) {
                    while (scale < 0) {
                        step--;
                        end--;
                        if (0 == ++scale) {
                            if (end + 1 < strLen && strPtr.charAt(end + 1) != 0) {
                                int tmp = strPtr.charAt(end + 1) - '0';
                                carry = tmp >= 5 ? 1 : 0;
                            }
                        }
                    }

                    retPrec = end - startPos + 1;
                    if (end < strLen) { // 遇到非法值
                        val += (strPtr.charAt(end) - '0' + carry) * Math.pow(10, XCloudNumber.TAIL_STEP - step);
                    }

                    endPos--;
                    carry = 0;
                }
                numData.setNumTail((short) toStorage(val, sign), integerPos--);
                if (end < startPos) {
                    break;
                }
            } else {
                if (integerPos >= 0) { // 字符串仍有整数位
                    // Digit weights are 10^(4 - step): units, then tens, hundreds and thousands.
                    // Positions before startPos add nothing, so 12345 gives 2345 in slot 1 and 1
                    // in slot 0.
                    for (int step = XCloudNumber.TAIL_STEP; step > 0; step--) {
                        if (end < strLen && end >= startPos) {
                            int tmp = strPtr.charAt(end) - '0';
                            val += tmp * Math.pow(10, XCloudNumber.TAIL_STEP - step);
                            end--;
                        } else {
                            end--;
                        }

                    }
                    numData.setNumTail((short) toStorage(val, sign), integerPos--);
                }
                // Stopping once end passes startPos keeps the loop from writing below slot 0.
                if (end < startPos) {
                    break;
                }
            }
        }
    }

    /**
     * 根据一字符串给Number赋值
     *
     * @param strVal
     *            数字字符串
     * @param numData
     * @param startPos
     * @param endPos
     * @param sign
     * @param pointPosition
     *            小数点位置
     * @throws SQLException
     */
    public static void SetDataByStringWithoutPrecision(String strVal, NumStruForData numData, int startPos, int endPos, boolean sign, int pointPosition)
            throws SQLException {
        // 如果字符串中有小数点，取得小数点的位置，如果一个小数点都没有，指向字符串尾后
        int uStartPos = startPos;
        String retMsg = null;
        int validStartPos = find_first_not_of(strVal, '0', uStartPos); // 取得第一个非零字符串的位置
        // An all-zero integer such as "0" returns the length here, not -1; that equals
        // pointPosition, which is the length when there is no point, so the else branch zeroes it.
        if (validStartPos == -1) { // 数字全0
            numData.Init(true);
            return;
        }

        // Taken when a non-zero digit comes before the point; the integer part then fixes the
        // index and the fraction follows in the later slots.
        if (validStartPos != pointPosition) { // 主存储段次，如为0则前面为0
            // 整数或小数的有效结束位置，即从起始字符串开始的数字结束位置
            int uEndPos = -1;

            // pointPosition is the length when there is no point, so for a pure integer it sits at
            // or past endPos.
            if (pointPosition >= endPos) { // 纯整数
                uStartPos = validStartPos;
                uEndPos = find_last_not_of(strVal, ' ', endPos);
            } else { // 含有小数和小数点
                uStartPos = validStartPos;
                uEndPos = pointPosition - 1;
            }

            // Number小数整数部分总长度不能超过MAX_REAL_INDEX
            if (uEndPos - uStartPos > MAX_REAL_INDEX) {
                retMsg = ExceptionMgr.getConvertedErrorMsg("ByteOrderConv::SetDataByStringWithoutPrecision - NUMBER_VALUE_EXCEED_PRECISION");
                logger.error(retMsg);
                ExceptionMgr.throwSQLExp(retMsg);
            }

            // 计算整数部分需要用到的tail大小
            int integerSize = XCloudNumber.calTailSize(uEndPos - uStartPos + 1);

            // The index is the integer group count, so 12345 gives 2, stored as 194 when positive
            // or 61 when negative. When the count exceeds 11, the index keeps the full count while
            // uEndPos is pulled back by the surplus groups. For example, 48 digits keep index 12
            // and encode only the first 44, cut without rounding.
            numData.setNumIndex((short) toStorageIndex(integerSize, sign));
            // 无论正负, 指数超标, 均置0返回, 代码进入此函数中, 即非0
            if (sign && numData.getNumIndex() <= ZERO_INDEX_BASE || !sign && numData.getNumIndex() >= ZERO_INDEX_BASE - 1) {
                numData.Init(true);
                return;
            }

            // 每个tail可以存4位十进制数，需要对齐
            if (integerSize > XCloudNumber.MAX_P_LENGTH) {
                // tailSize>maxLength时，截去超出部分
                uEndPos -= (integerSize - XCloudNumber.MAX_P_LENGTH) * XCloudNumber.TAIL_STEP;
            }

            // 需要做一次dEndPos位置的校正
            int dEndPos = find_last_not_of(strVal, ' ', endPos);
            // dEndPos becomes the last non-zero character of the whole text; comparing it with the
            // point shows whether any non-zero fraction digit exists.
            dEndPos = find_last_not_of(strVal, '0', dEndPos);
            // For 120000.00 the scan stops on the point itself. The fraction is all zeros, so the
            // last nonzero integer digit is taken and the value is encoded as 120000 is.
            if (dEndPos == pointPosition) {
                dEndPos = find_last_not_of(strVal, '0', pointPosition - 1);
            }
            if (dEndPos < pointPosition) { // 没有小数部分
                if (integerSize <= XCloudNumber.MAX_P_LENGTH) { // 存储位数不超过MAX_P_LENGTH
                    // Drops only whole trailing zero groups. For 120000, uEndPos 5 and dEndPos 1
                    // give (5 - 1) / 4 * 4 = 4, so only 12 is encoded, under index 2, meaning 12 ×
                    // 10000.
                    uEndPos -= (uEndPos - dEndPos) / XCloudNumber.TAIL_STEP * XCloudNumber.TAIL_STEP;
                }
            } else { // 小数部分可编码正常部分
                if (pointPosition != strVal.length()) { // 小数部分可输
                    int dStartPos = pointPosition + 1;

                    int digitSize = calTailSize(dEndPos - dStartPos + 1);
                    if (integerSize + digitSize > XCloudNumber.MAX_P_LENGTH) { // 整数、小数部分存储阈值
                        // Limits the fraction to the slots the integer groups leave free;
                        // encodeDigitWithoutPrecision also stops at slot 11 on its own.
                        dEndPos = dStartPos + (XCloudNumber.MAX_P_LENGTH - integerSize) * XCloudNumber.TAIL_STEP;
                    }

                    // The fraction starts at slot integerSize and ends with the marker; the
                    // integer groups then fill slots 0 to integerSize - 1. For 12.5, slot 1 gets
                    // 5001, slot 2 the marker 0, and slot 0 gets 13.
                    encodeDigitWithoutPrecision(strVal, numData, dStartPos, dEndPos, integerSize, sign);
                }
            }

            encodeIntegerWithoutPrecision(numData, strVal, strVal.length(), uStartPos, uEndPos, sign);

        } else { // (validPos==pointPosition) // 主存储段次，有效存储位置
            // Every digit before the point is zero, so the search moves to the fraction.
            validStartPos = find_first_not_of(strVal, '0', pointPosition + 1);
            if (validStartPos == -1) { // 除整数部分外，小数部分也全0
                numData.Init(true);
                return;
            }

            int uEndPos = find_last_not_of(strVal, ' ', endPos);
            uEndPos = find_last_not_of(strVal, '0', uEndPos);
            // For "0.000" the search above returns the length, not -1, so this check, where the
            // trailing-zero trim lands on the point, is what zeroes the value.
            if (uEndPos == pointPosition) { // 纯0
                numData.Init(true);
                return;
            }

            // 确定存储起始位置
            int tmpIndex = 0;

            // Whole groups of leading fraction zeros lower the index. 0.00001234 has four zeros,
            // so step is 1, encoding starts at the 1, and the index is -1 (stored 191); the group
            // 1234 then means 1234 × 10000^-2.
            int step = (validStartPos - pointPosition - 1) / XCloudNumber.TAIL_STEP;

            uStartPos = pointPosition + 1 + step * XCloudNumber.TAIL_STEP;
            tmpIndex = tmpIndex - step;
            numData.setNumIndex((short) toStorageIndex(tmpIndex, sign));
            // 无论正负, 指数超标, 均置0返回, 代码进入此函数, 非0
            if (sign && numData.getNumIndex() <= ZERO_INDEX_BASE || !sign && numData.getNumIndex() >= ZERO_INDEX_BASE - 1) {
                numData.Init(true);
                return;
            }

            // The index is already set, so the encoder writes from slot 0 instead of skipping zero
            // groups.
            encodeDigitWithoutPrecision(strVal, numData, uStartPos, uEndPos, 0, sign);
        }
    }

    /**
     * 功能：解析数据中的整数部分为E表示法中的字节数组并存储到结构体,此函数不需要考虑四舍五入的情况
     *
     * @param strVal
     * @param numData
     * @param startPos
     * @param endPos
     * @param pointPosition
     *            小数点位置
     * @param ePosition
     *            E为首字母的位置
     * @param sign
     *            符号位
     * @throws SQLException
     */
    public static void encodeEIntegerWithoutPrecision(String strVal, NumStruForData numData, int startPos, int endPos, int pointPosition, int ePosition,
            boolean sign) throws SQLException {
        // Without a point in the mantissa (pointPosition past the E), one is added so that every
        // position in the range counts. A range spanning the point counts only its digits, and a
        // count of 0 is forced to one group.
        int diff = (endPos - startPos + (pointPosition >= ePosition ? 1 : 0));
        int integerSize = (diff == 0) ? 1 : calTailSize(diff);
        int end = endPos;

        for (int integerPos = integerSize - 1; integerPos >= 0;) {
            if (integerPos < 0) {
                continue;
            }

            int val = 0;
            int base = 1;
            for (int step = XCloudNumber.TAIL_STEP; step > 0;) {
                // Positions at or past ePosition are padding added by the caller. They count as
                // zero digits: they raise the weight without adding value. For example, 123E+5
                // encoded through endPos 3 gives the group 1230.
                if (end >= startPos && end >= ePosition) { // 字符串仍有整数位和指数为一组,不用对指数为进行编码
                    base *= 10; //base是10 的幂
                    end--;
                    step--;
                    continue;
                }

                if (end < startPos) { // 当前存储位超出限制
                    step--;
                    continue;
                }

                // The point uses no digit step, so it does not break a group.
                if (strVal.charAt(end) == '.') {
                    end--;
                    continue;
                }

                int tmp = strVal.charAt(end) - '0';
                val += tmp * base;
                base *= 10;
                end--;
                step--;
            }

            // Groups aimed at slot 11 or higher are read but not stored.
            if (integerPos >= XCloudNumber.MAX_P_LENGTH) {
                integerPos--;
            } else {
                short tail = (short) toStorage(val, sign);
                numData.setNumTail(tail, integerPos--);
            }

            if (end < startPos) {
                break;
            }
        }
    }

    /**
     * 功能：解析数据中E为首字母的正指数数字为字节数组并存储到结构体
     *
     * @param strVal
     * @param numData
     * @param uStartPos
     * @param validStartPos
     * @param uEndPos
     * @param pointPosition
     * @param ePosition
     * @param exponent
     * @param sign
     * @throws SQLException
     */
    public static void setDataByPositiveEnotataionImpl(String strVal, NumStruForData numData, int uStartPos, int validStartPos, int uEndPos, int pointPosition,
            int ePosition, int exponent, boolean sign) throws SQLException {
        String retMsg = null;

        // offset is the part of the shift inside one group, and tempIndex counts the whole groups;
        // exponent 5 gives offset 1 and tempIndex 1.
        int offset = exponent % XCloudNumber.TAIL_STEP;

        int tempIndex = exponent / XCloudNumber.TAIL_STEP;
        int index = 0;

        // 计算指数及存储阈值
        if (pointPosition >= strVal.length()) { // 无小数点,说明全整数
            // The digits before the E plus the exponent give the integer digit count; 123E+5 gives
            // 3 + 5 = 8 digits, so index 2.
            index = calTailSize((ePosition - validStartPos) + exponent);
        } else if (pointPosition < validStartPos) { // 小数点在开头
            if (pointPosition + exponent < validStartPos) {
                index = 0;
            } else {
                index = calTailSize(exponent);
            }
        } else {
            // Integer digits before the point plus the shift; 1.234567E+5 gives 1 + 5 = 6 digits,
            // so index 2.
            index = calTailSize(pointPosition - validStartPos + exponent);

        }

        short numIndex = (short) toStorageIndex(index, sign);
        numData.setNumIndex(numIndex);
        if (sign && numData.getNumIndex() <= ZERO_INDEX_BASE || !sign && numData.getNumIndex() >= ZERO_INDEX_BASE - 1) { // 对于+/-零的情况
            numData.Init(true);
            return;
        }

        if (validStartPos > pointPosition && offset == 0) { // 00.00001275E+5, 小数点前有0
            // The end is the last non-zero mantissa digit. This branch runs only when the exponent
            // is a multiple of 4, so no digit moves across a group boundary.
            uEndPos = find_last_not_of(strVal, '0', ePosition - 1);
            int dIndex = 0;

            // Counts the whole zero groups after the point, as for a number without exponent.
            int step = (validStartPos - pointPosition - 1) / XCloudNumber.TAIL_STEP;

            uStartPos = pointPosition + 1 + step * XCloudNumber.TAIL_STEP;
            // The exponent's groups less the skipped zero groups: 0.00000001275E+8 is 1.275.
            dIndex = tempIndex - step;
            numData.setNumIndex((short) toStorageIndex(dIndex, sign));
            encodeDigitWithoutPrecision(strVal, numData, uStartPos, uEndPos, 0, sign);
        } else if (pointPosition == -1 || pointPosition + exponent >= ePosition) { // 无小数点或小数点不在范围内,考虑存储范围

            uStartPos = validStartPos;

            int tmpEndPos = find_last_not_of(strVal, '0', ePosition - 1);
            int digitSize = pointPosition >= ePosition ? 0 : tmpEndPos - pointPosition;
            int digitStepSize = (digitSize) / XCloudNumber.TAIL_STEP * XCloudNumber.TAIL_STEP;
            // uEndPos is pushed past the last non-zero digit by offset plus alignment, and the
            // integer encoder reads those extra positions as zeros. For 123E+5, tmpEndPos 2,
            // offset 1 and (3 - 1 - 2) % 4 = 0 give 3, so slot 0 holds 1230 under index 2, meaning
            // 12300000.
            uEndPos = pointPosition >= ePosition ? tmpEndPos + offset + (ePosition - 1 - tmpEndPos) % XCloudNumber.TAIL_STEP : pointPosition + digitStepSize
                    + ((digitSize) % XCloudNumber.TAIL_STEP == 0 ? offset : (XCloudNumber.TAIL_STEP + offset));

            int endPos = uEndPos;
            encodeEIntegerWithoutPrecision(strVal, numData, uStartPos, endPos, pointPosition, ePosition, sign);
            // The end marker goes at slot index, right after the integer groups, when index is at
            // most MAX_P_LENGTH.
            if (index <= XCloudNumber.MAX_P_LENGTH) {
                numData.setNumTail((short) toEnd(sign), index);
            }
        } else { // 小数点移位后仍在E之前, 需要拆分整数和小数部分
            // The point moves only by offset here, and the index carries the whole-group part of
            // the shift. For 1.234567E+5 the integer text is 1.2, read as 12, followed by 3456 and
            // 7000 under index 2, giving 123456.7.
            int dBeginPos = pointPosition + offset + 1;
            int endPos = find_last_not_of(strVal, '0', ePosition - 1);
            if (dBeginPos > endPos) { // 小数点后无小数部分
                encodeEIntegerWithoutPrecision(strVal, numData, uStartPos, dBeginPos - 1, pointPosition, ePosition, sign);
            } else { // 小数点前有
                if ((pointPosition - validStartPos) + exponent > ePosition) {
                    int step = calTailSize(endPos - validStartPos + offset - 1);
                    int pos = validStartPos + step * XCloudNumber.TAIL_STEP;
                    encodeEIntegerWithoutPrecision(strVal, numData, uStartPos, pos, pointPosition, ePosition, sign);
                } else {
                    int integerSize = 0;
                    int digitSize = 0;

                    // integerSize counts the positions from uStartPos up to the shifted point;
                    // more than 11 groups raises an SQLException.
                    integerSize = calTailSize((dBeginPos - uStartPos - 1));
                    if (integerSize > XCloudNumber.MAX_P_LENGTH) { // 整数部分存储空间不足
                        retMsg = ExceptionMgr.getConvertedErrorMsg("ByteOrderConv::setDataByPositiveEnotataionImpl - NUMBER_VALUE_EXCEED_PRECISION!");
                        logger.error(retMsg);
                        ExceptionMgr.throwSQLExp(retMsg);
                    }

                    digitSize = calTailSize(endPos - dBeginPos + 1);

                    if (integerSize + digitSize > XCloudNumber.MAX_P_LENGTH) { // 整数、小数部分存储阈值
                        endPos = dBeginPos + (XCloudNumber.MAX_P_LENGTH - integerSize) * XCloudNumber.TAIL_STEP;
                    }

                    // The fraction goes after the integer slots and carries the end marker; the
                    // integer groups are written afterward into slots 0 onward.
                    encodeDigitWithoutPrecision(strVal, numData, dBeginPos, endPos, integerSize, sign);

                    // With offset 0 the integer text ends before the original point. Otherwise it
                    // runs to dBeginPos - 1 and includes the point, which the integer encoder
                    // skips.
                    if (offset == 0) {
                        encodeEIntegerWithoutPrecision(strVal, numData, uStartPos, pointPosition - 1, pointPosition, ePosition, sign);
                    } else {
                        encodeEIntegerWithoutPrecision(strVal, numData, uStartPos, dBeginPos - 1, pointPosition, ePosition, sign);
                    }
                }
            }
        }

    }

    /**
     * 功能：解析数据中E为首字母的负指数数字为字节数组并存储到结构体,此函数不需要考虑四舍五入的情况
     *
     * @param strVal
     * @param numData
     * @param uStartPos
     * @param validStartPos
     * @param uEndPos
     * @param pointPosition
     * @param ePosition
     * @param exponent
     * @param sign
     * @throws SQLException
     */
    public static void setDataByNegativeEnotataionImpl(String strVal, NumStruForData numData, int uStartPos, int validStartPos, int uEndPos, int pointPosition,
            int ePosition, int exponent, boolean sign) throws SQLException {

        int index = 0;

        // iEndPos is where the point lands after moving left by the exponent. The move starts from
        // the point, or from the E when the mantissa has no point (pointPosition is then the
        // length).
        int iEndPos = (pointPosition > ePosition ? ePosition : pointPosition) + exponent;

        if (iEndPos <= uStartPos) { // 解析结果为纯小数
            int dIndex = 0;
            // Whole groups of zeros between the moved point and the first non-zero digit lower the
            // index. The start is then shifted back for a point or sign inside the span, since
            // encodeDigitWithoutPrecision skips those characters and reads a negative position as
            // a leading zero.
            int step = (validStartPos - iEndPos - (pointPosition > ePosition ? 0 : 1)) / XCloudNumber.TAIL_STEP;

            uStartPos = iEndPos + step * XCloudNumber.TAIL_STEP + 1 - (pointPosition > validStartPos ? 1 : 0)
                    - ((uStartPos > 0 && (strVal.charAt(uStartPos - 1) == '-' || strVal.charAt(uStartPos - 1) == '+')) ? 1 : 0);

            dIndex = dIndex - step;
            short numIndex = (short) toStorageIndex(dIndex, sign);
            numData.setNumIndex(numIndex);
            if (sign && numData.getNumIndex() <= ZERO_INDEX_BASE || !sign && numData.getNumIndex() >= ZERO_INDEX_BASE - 1) { // 对于+/-零的情况
                numData.Init(true);
                return;
            }
            encodeDigitWithoutPrecision(strVal, numData, uStartPos, uEndPos, 0, sign);

        } else {
            // The digits before the moved point form the integer groups, and the fraction encoder
            // starts at iEndPos. For 12345E-2, iEndPos is 3, so 123 forms one group under index 1
            // and 45 becomes 4500 in slot 1, giving 123.45.
            int integerSize = (XCloudNumber.calTailSize(iEndPos - uStartPos));
            index += integerSize;

            short numIndex = (short) toStorageIndex(index, sign);
            numData.setNumIndex(numIndex);

            if (sign && numData.getNumIndex() <= ZERO_INDEX_BASE || !sign && numData.getNumIndex() >= ZERO_INDEX_BASE - 1) { // 对于+/-零的情况
                numData.Init(true);
                return;
            }
            encodeDigitWithoutPrecision(strVal, numData, iEndPos, uEndPos, integerSize, sign);
            encodeEIntegerWithoutPrecision(strVal, numData, uStartPos, iEndPos - 1, pointPosition, ePosition, sign);

            return;
        }
    }

    /**
     * 功能：将E表示法的Number字符串转换为数字
     *
     * @param strVal
     * @param numData
     * @param startPos
     * @param sign
     * @param pointPosition
     * @param ePosition
     * @throws SQLException
     */
    public static void SetDataByEnotationStringWithoutPrecision(String strVal, NumStruForData numData, int startPos, boolean sign, int pointPosition,
            int ePosition) throws SQLException {
        int uStartPos = startPos;
        // If the first non-zero search stops on the point, it restarts after it: validStartPos
        // becomes the first non-zero fraction digit while uStartPos stays on the point.
        int validStartPos = find_first_not_of(strVal, '0', uStartPos);

        uStartPos = validStartPos;
        if (validStartPos == pointPosition) {
            uStartPos = validStartPos;
            validStartPos = find_first_not_of(strVal, '0', pointPosition + 1);
        }

        int uEndPos = -1;
        // A mantissa of only zeros runs into the E.
        if (validStartPos == ePosition) { // Number为0.000E+12的情况
            numData.Init(true);
            return;
        }
        // Last non-zero character of the whole text, exponent included.
        uEndPos = find_last_not_of(strVal, '0', strVal.length() - 1);

        String expStr = "";
        // The exponent text after the E has a leading '+' removed; Integer.valueOf then parses it
        // and throws NumberFormatException on non-numeric text.
        expStr = strVal.substring(ePosition + 1);
        if (expStr.startsWith("+")) {
            expStr = expStr.substring(1);
        }

        int exponent = Integer.valueOf(expStr);

        // uEndPos equals ePosition when the exponent digits are all zeros. Then, as for exponent
        // 0, the mantissa up to ePosition - 1 is parsed as a plain number.
        if (uEndPos == ePosition || exponent == 0) { // 指数为0时按普通数字字符串处理
            SetDataByStringWithoutPrecision(strVal, numData, validStartPos, ePosition - 1, sign, pointPosition);
            return;
        }

        if (exponent >= 0) {
            setDataByPositiveEnotataionImpl(strVal, numData, uStartPos, validStartPos, uEndPos, pointPosition, ePosition, exponent, sign);

        } else {
            // For a negative exponent, the end is the last non-zero mantissa digit rather than the
            // last exponent digit.
            uEndPos = find_last_not_of(strVal, '0', ePosition - 1);
            setDataByNegativeEnotataionImpl(strVal, numData, uStartPos, validStartPos, uEndPos, pointPosition, ePosition, exponent, sign);
        }
    }

    /**
     * BigDecimal转换为字节码之大数
     *
     * @param bigDecimal
     * @return 序列化字节码
     * @throws SQLException
     */
    public static byte[] bigDecimalToBytes(BigDecimal bigDecimal) throws SQLException {
        NumStruForData numData = new NumStruForData();
        // toPlainString gives digits, an optional leading '-' and an optional point.
        String strVal = bigDecimal.toPlainString(); // 将BigDecimal转换为字符串,并不显示指数

        // Empty text returns the bytes of a structure that never went through Init.
        if (0 == strVal.length()) {
            return numData.toBytes();
        }

        int pointPosition = 0;
        int ePosition = 0;
        boolean sign = true;
        boolean isEnotation = false; // 是否是指数表达

        int posSignPostion = 0;
        int negSignPostion = 0;
        int startPos = 0;

        pointPosition = strVal.indexOf('.', startPos);
        // Without a point, pointPosition becomes the length, which the parsers read as having no
        // fraction.
        if (-1 == pointPosition) { // 未找到小数点
            pointPosition = strVal.length();
        }

        int ePositionBegin = strVal.indexOf('e', startPos);
        int EPositionBegin = strVal.indexOf('E', startPos);

        // A lowercase e wins when both e and E occur.
        if (ePositionBegin == -1 && EPositionBegin == -1) {

            isEnotation = false;
        } else {
            if (ePositionBegin != -1) { // 小写e
                isEnotation = true;
                ePosition = ePositionBegin;
            } else {
                if (EPositionBegin != -1) { // 大写E
                    isEnotation = true;
                    ePosition = EPositionBegin;
                }
            }
        }

        // startPos skips a single leading sign character; only '-' makes sign false.
        if (strVal.startsWith("-")) {
            startPos = negSignPostion + 1;
            sign = false;
        } else {
            sign = true;
            if (strVal.startsWith("+")) {
                startPos = posSignPostion + 1;
            }
        }

        // 将Number的原有信息存入数据结构
        numData.Init(sign);

        // Init(sign) runs before either parser; the parsers then set the index and tails in place
        // and call Init(true) when they find a zero value.
        if (!isEnotation) {
            SetDataByStringWithoutPrecision(strVal, numData, startPos, strVal.length() - 1, sign, pointPosition);
        } else {
            SetDataByEnotationStringWithoutPrecision(strVal, numData, startPos, sign, pointPosition, ePosition);
        }

        return numData.toBytes();
    }

}
