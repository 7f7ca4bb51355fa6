package com.lk.baselibrary.customview.wheel;

import java.util.regex.Pattern;

/**
 *
 * 数字类型.整形，浮点型。
 */
public class NumericWheelAdapter implements WheelAdapter {

	/** 格式化标识类型. */
	public static final int INT_TYPE = 10;

	/** 格式化标识类型. */
	public static final int FlOAT_TYPE = 11;

	/** The default min value */
	private static final int DEFAULT_MIN_VALUE = 0;

	/** The default max value */
	public static final int DEFAULT_MAX_VALUE = 9;

	
	/** 最大的值 the wheel max value. */
	private int maxValue;

	/** 最小的值  the wheel min value. */
	private int minValue;

	/** 格式 the format string. */
	private String format;

	/** 数字类型. 默认<code>integer</code>.*/
	private int valueType;

	/**
	 * <p>Setter for the field <code>minValue</code>.</p>
	 *
	 * @param minValue a int.
	 */
	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}
	/**
	 * <p>Setter for the field <code>maxValue</code>.</p>
	 *
	 * @param maxValue a int.
	 */
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	/**
	 * 初始化一个<code>NumericWheelAdapter</code>，使用默认的最小和最大区间.
	 */
	public NumericWheelAdapter() {
		this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	/**
	 * 初始化一个<code>NumericWheelAdapter</code> ，使用简单的区间参数.
	 *
	 * @param minValue 最小的值
	 * @param maxValue 最大的值
	 */
	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	/**
	 * 初始化一个<code>NumericWheelAdapter</code> 区间使用简单的区间参数，格式化一个显示的文本参数.
	 *
	 * @param minValue 最小的值
	 * @param maxValue 最大的值
	 * @param format 输出的格式化结果
	 */
	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this(minValue, maxValue, format, INT_TYPE);
	}

	/**
	 * 初始化一个<code>NumericWheelAdapter</code> 区间使用简单的区间参数，格式化一个显示的文本类型.
	 *
	 * @param minValue 最小的值
	 * @param maxValue 最大的值
	 * @param format 输出的格式化结果
	 * @param valueType 返回的数字类型, 10 for int and 11 for float
	 */
	public NumericWheelAdapter(int minValue, int maxValue, String format,
			int valueType) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
		this.valueType = valueType;
	}

	@Override
	public String getItem(int index) {
		// Integer items count up from minValue, e.g. min 1, index 4 gives 5. An unknown valueType
		// always yields null.
		if (valueType == INT_TYPE) {
			if (index >= 0 && index < getItemsCount()) {
				int value = minValue + index;
				return format != null ? String.format(format, value) : Integer
						.toString(value);
			}
		} else if (valueType == FlOAT_TYPE) {
			// Float items: the first 16 step by 0.5 from minValue + 0.5, with ".0" stripped. With
			// min 0, index 0 gives "0.5", index 1 gives "1" and index 15 gives "8". From index 16
			// on, the values are 11, 12, … regardless of minValue. The format receives a String,
			// so it must use %s.
			Pattern pt = Pattern.compile("[\\d]+[.][0]");
			if (index >= 0 && index < getItemsCount()) {
				if (index < 16) {
					String value = String.valueOf(minValue + (index + 1) * 0.5f);
					value = pt.matcher(value).matches() ? value.split("\\.")[0]
							: value;
					return format != null ? String.format(format, value) : value;
				} else {
					String value = String.valueOf(((index - 15) + 10));
					return format != null ? String.format(format, value) : value;
				}
			}

		}
		return null;
	}

	@Override
	public int getItemsCount() {
		// Inclusive range, e.g. 0..9 gives 10. If max < min the count is zero or negative, and
		// getItem returns null for every index.
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaximumLength() {
		// Digits of the larger magnitude plus one for a minus sign, e.g. -12..5 gives 3.
		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
		int result = Integer.toString(max).length();
		return minValue < 0 ? result + 1 : result;
	}
}
