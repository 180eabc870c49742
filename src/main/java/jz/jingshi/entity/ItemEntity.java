/*
 * Plain data holder for one item row with project, price, brokage and item brokage, all kept as
 * strings; the fields are public, so callers can read or set them without the getters and setters.
 */
package jz.jingshi.entity;

public class ItemEntity {
	public String porject;
	public String price;
	public String brokage;
	public String itemBrokage;

	public String getPorject() {
		return porject;
	}
	public void setPorject(String porject) {
		this.porject = porject;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getBrokage() {
		return brokage;
	}
	public void setBrokage(String brokage) {
		this.brokage = brokage;
	}
	public String getItemBrokage() {
		return itemBrokage;
	}

	public void setItemBrokage(String itemBrokage) {
		this.itemBrokage = itemBrokage;
	}
}
