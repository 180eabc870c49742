/*
 * List operations FCListView provides on ClassBean data: refresh, index lookup, removal, count and
 * bit-flag state.
 */
package jz.jingshi.firstpage.fragment4.fclistview;

public interface FCRecycleList {
	public void notifyDataSetChanged();
	public int getDataIndex(ClassBean classBean);
	public void removeBeanData(ClassBean classBean);
	public void removeBeanData(int position);
	public void changeState(int flagInt, boolean flagState);
	public int getListState();
	public abstract int getCount();
}
