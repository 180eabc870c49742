/*
 * Holds shared default width and height values, both set to 400.
 */
package jz.jingshi.firstpage.fragment2.view;

/**
 * Constant常量类定义
 *
 */
public class Constant {
	// 默认的宽高
	public static final int DEFAULT_WIDTH = 400;
	public static final int DEFAULT_HEIGHT = 400;
}
