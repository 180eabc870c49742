package jz.jingshi.view;

/**
 * Selection state of a child item.
 */
public interface SelectItem {
	/**
	 * 判定子项是否被选中
	 * @return true if the child item is selected
	 */
	boolean getSelect();
	boolean getIsSelect();

	/**
	 * 设置子项选中
	 * @param select true if the child item is selected
	 */
	void setSelect(boolean select);
}
