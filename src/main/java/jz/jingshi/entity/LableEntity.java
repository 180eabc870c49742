/*
 * Holds a label's name and a flag for whether its delete control is shown; both fields are public
 * and can be changed directly.
 */
package jz.jingshi.entity;

public class LableEntity {
	
	public boolean isShowDelete;
	public String lableName;
	 
	public boolean isShowDelete() {
		return isShowDelete;
	}
	public void setShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
	}
	public String getLableName() {
		return lableName;
	}
	public void setLableName(String lableName) {
		this.lableName = lableName;
	}
}
