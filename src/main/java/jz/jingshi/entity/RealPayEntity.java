/*
 * Plain holder with a getter and a setter per field. Every field stays null until its setter is
 * called.
 */
package jz.jingshi.entity;

import java.util.List;

/**
 * What RealPayProject shows: the item rows, the total and the commission (numeric text).
 */
public class RealPayEntity {
	private String totalMoney;
	private String commission;
	/**
	 * Kept as the list passed in, not a copy.
	 */
	private List<ItemEntity> itemEntities;

	public String getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	public String getCommission() {
		return commission;
	}
	public void setCommission(String commission) {
		this.commission = commission;
	}
	public List<ItemEntity> getItemEntities() {
		return itemEntities;
	}
	public void setItemEntities(List<ItemEntity> itemEntities) {
		this.itemEntities = itemEntities;
	}
}
